/*
 * Fetches the records for an account through Retrofit and forwards them to the attached view.
 * showData starts an asynchronous call, and the shared callback stores the parsed body. It passes
 * the list on only when the HTTP call succeeded, the body is present and its error code is 0.
 * Failures and non-zero codes are only logged, so the view keeps whatever it showed before.
 */
package com.bravavio.mile.myintegral.get;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.myintegral.net_result.GetIntergral;
import com.bravavio.mile.net.NetClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetPresenter extends MvpNullObjectBasePresenter<GetView> {
    private GetIntergral getIntergral;
    private Call<GetIntergral> call;
    /**
     * One callback object serves every call made by this presenter.
     */
    private Callback<GetIntergral> callback = new Callback<GetIntergral>() {
        @Override
        public void onResponse(Call<GetIntergral> call, Response<GetIntergral> response) {
            Log.i("ypz","getStart");
            if(response.isSuccessful()&&response.body()!=null){
                getIntergral = response.body();
                // getErrcode parses the string code, so "0" gives 0, and a non-numeric code throws
                // here.
                if(getIntergral.getErrcode()==0){
                    Log.i("ypz","getResult");
                    // getView() from the null-object base presenter yields a no-op view when no
                    // fragment is attached, so a late response does not touch a detached view.
                    getView().showData(getIntergral.getDatas());
                }
            }
        }

        @Override
        public void onFailure(Call<GetIntergral> call, Throwable t) {
            Log.i("ypz","" + t.getMessage());
        }
    };
    public void showData(String account){
        // Each call replaces the stored call, but calls already enqueued still complete and still
        // report through the same callback.
        call = NetClient.getNetClient().getIntergralApi().getIntergral(account);
        call.enqueue(callback);
    }
}
