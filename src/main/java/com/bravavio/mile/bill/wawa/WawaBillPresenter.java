/*
 * Fetches an account's coin bills and routes the outcome to WawaBillView. show is called only for
 * a successful HTTP response whose errcode is 0 and whose data list is non-null; every other
 * outcome, including transport failure, goes to notDate. Extending Mosby's null-object presenter
 * lets getView be called after the view detaches without a null check.
 */
package com.bravavio.mile.bill.wawa;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.bill.wawa.net_result.Result;
import com.bravavio.mile.net.NetClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WawaBillPresenter extends MvpNullObjectBasePresenter<WawaBillView> {

    private Call<Result> call;

    private Callback<Result> callback = new Callback<Result>() {
        @Override
        public void onResponse(Call<Result> call, Response<Result> response) {
            if(response.isSuccessful()){
                Result result = response.body();
                // errcode 0 means the server accepted the request; any other code is treated as
                // "no data" and errmsg is not passed on.
                if(result.getErrcode()==0){
                    if(result.getDatas() != null){
                        getView().show(result);
                    }else {
                        getView().notDate();
                    }
                }else {
                    getView().notDate();
                }

            }else {
                getView().notDate();
            }
        }

        @Override
        public void onFailure(Call<Result> call, Throwable t) {
            getView().notDate();
        }
    };
    public void getDate(String account){
        // Each call overwrites the stored Call, and the one shared callback handles whichever
        // request answers.
        call = NetClient.getNetClient().getWawaBillApi().datacall(account);
        call.enqueue(callback);
        Log.i("ypz",call.request().url().toString());
    }
}
