/*
 * Requests one page of trophies for an account through ApiUtils' API, with RxJava running the call
 * on the io scheduler and delivering on the Android main thread. The whole ResponseBean, or the
 * error, is handed unchanged to the caller's ApiCallBack.
 */
package com.bravavio.mile.ui.mydoll.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.ui.mydoll.mvp.contract.MydollContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MydollModel implements MydollContract.Model {

    @Override
    public void getMydoll(String account, String pageNum, final ApiCallBack<List<Trophy>> callBack) {
        ApiUtils.getApi().getMydoll(account,pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<Trophy>>>() {
                    @Override
                    public void accept(ResponseBean<List<Trophy>> listResponseBean) throws Exception {
                        // The full response bean is passed on, and ApiCallBack decides what the
                        // presenter receives.
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors raised by the stream arrive here instead of in
                        // the first consumer.
                        callBack.onFailure(throwable);
                    }
                });
    }
}
