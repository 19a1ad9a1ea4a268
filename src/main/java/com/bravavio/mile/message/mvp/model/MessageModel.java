/*
 * Wraps three message requests: fetching one page of the message list, marking a message read by
 * msgid, and deleting one by msgid. Each call goes through the same RxJava chain. The request is
 * subscribed on io, and the result is observed on the main thread. A success hands the
 * ResponseBean to onResponse, and any error goes to onFailure, so the caller's callback always
 * runs on the main thread.
 */
package com.bravavio.mile.message.mvp.model;

import com.bravavio.mile.message.bean.MessageBean;
import com.bravavio.mile.message.mvp.contract.MessageContract;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Message requests run on io; both outcomes are delivered on the main thread.
 */
public class MessageModel implements MessageContract.Model {

    @Override
    public void getMsgList(String account, String page, final ApiCallBack<List<MessageBean>> callBack) {
        // subscribeOn io moves the HTTP call off the UI thread. observeOn main lets the presenter
        // touch views in its callback.
        ApiUtils.getApi().getMessage(account, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<MessageBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<MessageBean>> listResponseBean) throws Exception {
                        callBack.onResponse(listResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    @Override
    public void updateMsgStatus(String account, String msgid, final ApiCallBack callBack) {
        ApiUtils.getApi().upStatus(account, msgid)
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

    @Override
    public void deleteMsg(String account, String msgid, final ApiCallBack callBack) {
        ApiUtils.getApi().deleteMsg(account, msgid)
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
