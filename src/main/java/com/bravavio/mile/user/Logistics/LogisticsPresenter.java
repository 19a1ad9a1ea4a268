/*
 * Requests tracking data for the view's order using the stored account, and hands the result back
 * to the view. Because it extends Mosby's null-object presenter, getView() in the callbacks
 * returns a no-op view once the activity is detached, rather than null.
 */
package com.bravavio.mile.user.Logistics;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.Logistics.net_result.BaseResult;
import com.bravavio.mile.user.UserSaveDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsPresenter extends MvpNullObjectBasePresenter<LogisticsView> {

    private Call<BaseResult> call;

    /**
     * show runs only for an HTTP success with errcode 0 and non-null data, while cancel runs on
     * every outcome so the refresh indicators always stop.
     */
    private Callback<BaseResult> callback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            if (response.isSuccessful() && response.body() != null
                    && response.body().getErrcode() == 0 && response.body().getData() != null) {
                getView().show(response.body());
            }
            getView().cancel();
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().cancel();
        }
    };

    /**
     * Each call replaces the stored Call; an earlier request still in flight keeps running and
     * will also reach the callback.
     */
    public void getData(){
        call = NetClient.getNetClient().getLogisticsApi()
                .getLogistics(UserSaveDate.getSaveDate().getDate("account"),getView().getOrderId());
        call.enqueue(callback);
        Log.i("ypz",call.request().toString());
    }
}
