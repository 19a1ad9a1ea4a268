/*
 * Fetches the room trophy records for an account and a machine address and hands the reply back
 * through an ApiCallBack. The request from ApiUtils' API is subscribed on the io scheduler and
 * observed on the Android main thread, so both consumers run on the main thread. The whole
 * ResponseBean goes to onResponse and any Throwable to onFailure, with no filtering here.
 */
package com.bravavio.mile.ui.main.mvp.model;

import com.bravavio.mile.games.net_result.RoomTrophy;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.ui.main.mvp.contract.FetChingRecordsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FetChingRecordsModel implements FetChingRecordsContract.Model {
    @Override
    public void getRecords(String account, String mac_addr, final ApiCallBack<List<RoomTrophy>> callBack) {
        ApiUtils.getApi().getRoomTrophiesCall(account,mac_addr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<List<RoomTrophy>>>() {
            @Override
            public void accept(ResponseBean<List<RoomTrophy>> listResponseBean) throws Exception {
                callBack.onResponse(listResponseBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFailure(throwable);
            }
        });
    }
}
