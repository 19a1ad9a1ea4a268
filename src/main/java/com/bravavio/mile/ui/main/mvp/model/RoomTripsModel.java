package com.bravavio.mile.ui.main.mvp.model;

import android.util.Log;

import com.bravavio.mile.games.net_result.RommTrophies;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.ui.main.mvp.contract.RoomTrips;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the RommTrophies result for an account and machine id.
 */
public class RoomTripsModel implements RoomTrips.Model {
    @Override
    public void getRoomTrips(final String account, final String mac_addr, final ApiCallBack<RommTrophies> apiCallBack) {
        // account and mac_addr are final because the anonymous consumer reads them for its log line.
        // The request runs on io and the callbacks run on the main thread.
        ApiUtils.getApi().RoomTrophiesCall(account,mac_addr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<RommTrophies>>() {
            @Override
            public void accept(ResponseBean<RommTrophies> rommTrophiesResponseBean) throws Exception {
                Log.i("ab",account+","+mac_addr);
                apiCallBack.onResponse(rommTrophiesResponseBean);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                apiCallBack.onFailure(throwable);
            }
        });

    }
}
