/*
 * Loads an order's shipping entries over Retrofit and hands them to the attached ExpressView.
 * Requests are asynchronous, and only a successful reply with error code 0 reaches the view.
 */
package com.bravavio.mile.user.myorder.express;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.net_result.MyExpressResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * With Mosby's null-object base, getView returns a no-op view when none is attached, so a late
 * reply does not crash.
 */
public class ExpressPresenter extends MvpNullObjectBasePresenter<ExpressView> {
    private Call<MyExpressResult> myExpressResultCall;
    private Callback<MyExpressResult> myExpressResultCallback = new Callback<MyExpressResult>() {
        @Override
        public void onResponse(Call<MyExpressResult> call, Response<MyExpressResult> response) {
            // An unsuccessful HTTP status or an empty body is dropped without telling the view.
            if(response.isSuccessful()&&response.body()!=null){
            if(response.body().getErrcode()==0){
                getView().show(response.body().getExpressDatas());
                }
            }
        }

        @Override
        public void onFailure(Call<MyExpressResult> call, Throwable t) {

        }
    };


    public void show(String ordId){
        // The request uses the account stored in UserSaveDate, and each call replaces the previous
        // Call held in the field.
        myExpressResultCall = NetClient.getNetClient().myOrderApi().myExpressResultCall(UserSaveDate.getSaveDate().getDate("account"),ordId);
        Log.i("ypz",myExpressResultCall.request().url().toString());
        // Retrofit runs the request in the background and delivers the callback on the Android
        // main thread.
        myExpressResultCall.enqueue(myExpressResultCallback);
    }
}
