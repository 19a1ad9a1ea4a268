/*
 * Fetches a page of people info through the API client and hands the raw ResponseBean or the error
 * to the caller's ApiCallBack; unwrapping and error text are left to that callback.
 */
package com.bravavio.mile.games.mvp.model;

import com.bravavio.mile.games.mvp.contract.GamePeopleinfoContract;
import com.bravavio.mile.games.net_result.GamePeopleinfoBean;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GamePeopleinfoModel implements GamePeopleinfoContract.Model{
    @Override
    public void onGetGamePinfo(String account, String userid, String page, final ApiCallBack<List<GamePeopleinfoBean>> callBack) {
        // The request runs on the io scheduler and both consumers run on the Android main thread,
        // so the callback may touch views.
        ApiUtils.getApi()
                .getGamePInfo(account,userid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<GamePeopleinfoBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<GamePeopleinfoBean>> listResponseBean) throws Exception {
                            callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors, and any exception thrown from the success consumer,
                        // arrive here as a Throwable.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
