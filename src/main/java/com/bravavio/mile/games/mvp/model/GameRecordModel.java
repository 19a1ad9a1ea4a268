/*
 * Requests one page of game records for an account and passes the ResponseBean list, or the
 * failure, straight to the given ApiCallBack without inspecting either.
 */
package com.bravavio.mile.games.mvp.model;

import com.bravavio.mile.games.mvp.contract.GameRecordContract;
import com.bravavio.mile.games.net_result.GameRecordBean;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GameRecordModel implements GameRecordContract.Model {
    @Override
    public void getGameRecord(String account, String page, final ApiCallBack<List<GameRecordBean>> callBack) {
        // subscribeOn moves the call off the main thread to io, and observeOn brings the result
        // back to the main thread before callBack runs.
        ApiUtils.getApi().getGameRecordCall(account, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<GameRecordBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<GameRecordBean>> listResponseBean) throws Exception {
                                callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Also reached when callBack.onResponse throws, since RxJava routes
                        // consumer exceptions to the error consumer.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
