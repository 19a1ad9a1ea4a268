/*
 * Fetches the second list for an account through Retrofit and passes it to the attached view.
 * showData builds and enqueues the call and logs the request URL. The shared callback stores the
 * body and forwards its list only when the HTTP call succeeded, the body is present and its error
 * code is 0. All other outcomes are only logged.
 */
package com.bravavio.mile.myintegral.pay;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.myintegral.net_result.PayIntergral;
import com.bravavio.mile.net.NetClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPresenter extends MvpNullObjectBasePresenter<PayView> {
    private PayIntergral payIntergral;
    private Call<PayIntergral> call;
    private Callback<PayIntergral> callback = new Callback<PayIntergral>() {
        @Override
        public void onResponse(Call<PayIntergral> call, Response<PayIntergral> response) {
            // Both checks are needed, since a non-2xx response or a missing body would otherwise
            // be read as a result.
            if(response.isSuccessful()&&response.body()!=null){
                payIntergral = response.body();
                Log.i("ypz",String.valueOf(payIntergral.getErrcode()));
                if(payIntergral.getErrcode()==0){
                    Log.i("ypz","ssssss");
                    // getView() from the null-object base presenter returns a no-op view when no
                    // fragment is attached, so a response that arrives late does nothing.
                    getView().showData(payIntergral.getDatas());
                }
            }
        }

        @Override
        public void onFailure(Call<PayIntergral> call, Throwable t) {
            Log.i("ypz","" + t.getMessage());
        }
    };
    public void showData(String account){
        call = NetClient.getNetClient().getIntergralApi().payIntergralCall(account);
        // call.request() builds the request without sending it, so the URL, including the account
        // query, can be logged both before and after enqueueing.
        Log.i("ypz",call.request().url().toString());
        call.enqueue(callback);
        Log.i("ypz",call.request().url().toString());
    }
}
