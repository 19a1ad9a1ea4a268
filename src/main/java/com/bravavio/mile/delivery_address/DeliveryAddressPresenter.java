/*
 * Saves a new delivery address for the saved account through the address API. The view gets sucess
 * when errcode is 0. Otherwise showMessage gets the server's errmsg, the HTTP reason or the
 * failure's message.
 */
package com.bravavio.mile.delivery_address;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.delivery_address.net_result.BaseResult;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryAddressPresenter extends MvpNullObjectBasePresenter<DeliveryAddressView> {

    private Call<BaseResult> call;

    private Callback<BaseResult> callback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            if (response.isSuccessful()) {
                // A successful HTTP status can still carry a nonzero errcode; that case shows the
                // server's errmsg rather than calling sucess.
                if (response.body().getErrcode() == 0) {
                    getView().sucess();
                } else {
                    getView().showMessage(response.body().getErrmsg());
                }
            } else {
                // Non-2xx responses show the HTTP status message.
                getView().showMessage(response.message());
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().showMessage(t.getMessage());
        }
    };

    /**
     * addr is passed to addAddress ahead of name and phone. Keep this order matched to
     * addAddress's parameters.
     */
    public void save(String name ,String phone,String addr){
        // The account is read from saved user data on each save, so the request always uses the
        // current login.
        call = NetClient.getNetClient().getAddressApi().addAddress(UserSaveDate.getSaveDate().getDate("account"),
                addr,name,phone);
        call.enqueue(callback);
        Log.i("ypz",call.request().toString());

    }
}
