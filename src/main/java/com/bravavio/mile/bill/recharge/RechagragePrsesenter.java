/*
 * Fetches an account's recharge records and passes them to the view. showData builds a call, logs
 * its URL and enqueues it with the shared callback. The callback forwards a successful body whose
 * errcode is 0 to the view and only logs failures.
 */
package com.bravavio.mile.bill.recharge;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.bill.recharge.net_result.Result;
import com.bravavio.mile.net.NetClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechagragePrsesenter extends MvpNullObjectBasePresenter<RecharageView> {
    private Call<Result> resultCall;
    private Callback<Result> callback = new Callback<Result>() {
        @Override
        public void onResponse(Call<Result> call, Response<Result> response) {
            // Error responses, empty bodies and nonzero errcodes are dropped without telling the
            // view.
            if (response.isSuccessful()) {

                Result result = response.body();
                if (result != null) {

                if (result.getErrcode() == 0) {
                    // With no view attached, the Mosby null-object view makes this call do
                    // nothing.
                    getView().showData(result);
                }
                }
            }

        }

        @Override
        public void onFailure(Call<Result> call, Throwable t) {
            Log.i("ypz",   "onFailure" + t.getMessage());
        }
    };

    public void showData(String account) {

        resultCall = NetClient.getNetClient().getRechargeApi().get_pay_records(account);
          Log.i("ypz",resultCall.request().url().toString());
        resultCall.enqueue(callback);
    }
}
