/*
 * Sends the two payment requests through the API from ApiUtils using RxJava. Each request is
 * subscribed on the io scheduler, and its result is observed on the Android main thread. The
 * ResponseBean, or the error, is handed unchanged to the given ApiCallBack, so the caller's
 * callback alone interprets the reply.
 */
package com.bravavio.mile.pay.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.pay.mvp.contract.AliPayContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AliPayModel implements AliPayContract.Model {

    @Override
    public void getApiPay(String account, String item_id, final ApiCallBack<String> apiCallBack) {
        // subscribeOn acts on the upstream wherever it sits in the chain, so the request still
        // runs on io; observeOn puts both consumers below on the main thread.
        ApiUtils.
                getApi().
                getAliPay(account, item_id).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> stringResponseBean) throws Exception {
                        // The whole bean goes to onResponse as received; nothing here checks its
                        // status or data.
                        apiCallBack.onResponse(stringResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }

    @Override
    public void getApiOncePay(String account, String mac_id, final ApiCallBack<String> apiCallBack) {
        // Same chain as getApiPay, but keyed by mac_id and calling getAliOncePay.
        ApiUtils.
                getApi().
                getAliOncePay(account, mac_id).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> stringResponseBean) throws Exception {
                        apiCallBack.onResponse(stringResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }
}
