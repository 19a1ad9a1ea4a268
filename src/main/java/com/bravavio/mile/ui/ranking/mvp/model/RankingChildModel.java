/*
 * Fetches a ranking list through the shared API client and hands the raw response or the error to
 * the caller's ApiCallBack. The request runs on an RxJava IO thread, and both callbacks are
 * delivered on the Android main thread.
 */
package com.bravavio.mile.ui.ranking.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.ui.ranking.bean.RankingChildBean;
import com.bravavio.mile.ui.ranking.mvp.contract.RankingChildContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RankingChildModel implements RankingChildContract.Model {

    @Override
    public void getRanking(String account,String type, final ApiCallBack<List<RankingChildBean>> callBack) {
        // subscribeOn moves the network call off the UI thread, and observeOn brings the result
        // back to the main thread, so a callback can update views directly.
        ApiUtils.getApi().getRanking(account,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<RankingChildBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<RankingChildBean>> listResponseBean) throws Exception {
                        // The whole ResponseBean is passed on, and ApiCallBack decides from it
                        // whether to report success or an error.
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport and parsing failures reach the caller here as a Throwable.
                        callBack.onFailure(throwable);
                    }
                });

    }
}
