/*
 * Sends a play-record appeal (account, record id, type) through the shared API. The parsed
 * ResponseBean or the thrown error is handed back to the caller's ApiCallBack.
 */
package com.bravavio.mile.games.mvp.model;

import com.bravavio.mile.games.mvp.contract.GameRecordContentContract;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Same flow as GameRecordModel: the appeal runs on io and the callback runs on the main thread.
 */
public class GameRecordContentModel implements GameRecordContentContract.Model {
    @Override
    public void appealDoll(String account, String record_id, String type, final ApiCallBack callBack) {
        // subscribeOn io keeps the network call off the main thread. observeOn main lets the
        // callback update views directly.
        ApiUtils.getApi().appealDoll(account, record_id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean responseBean) throws Exception {
                        callBack.onResponse(responseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
}
