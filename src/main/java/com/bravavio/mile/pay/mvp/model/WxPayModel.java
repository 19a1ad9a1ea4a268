/*
 * Sends the two requests whose replies carry a WechatBean.DataBean through the API from ApiUtils
 * using RxJava. Each request runs on the io scheduler, and its outcome is delivered on the Android
 * main thread. The response bean, or the throwable, is forwarded as is to the supplied
 * ApiCallBack, and reading its fields is left to that callback.
 */
package com.bravavio.mile.pay.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.pay.mvp.contract.WxPayContract;
import com.bravavio.mile.pay.net_result.WechatBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WxPayModel implements WxPayContract.Model {
    @Override
    public void getWxApiPay(String account, String item_id, final ApiCallBack<WechatBean.DataBean> apiCallBack) {
        // Although it is written after observeOn, subscribeOn still moves the network call to io,
        // because it applies to the subscription upstream; the callbacks below run on the main
        // thread.
        ApiUtils.
                getApi().
                getWechatPay(account, item_id).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Consumer<ResponseBean<WechatBean.DataBean>>() {
                    @Override
                    public void accept(ResponseBean<WechatBean.DataBean> wechatBeanResponseBean) throws Exception {
                        // The bean is passed on whole; this class does not look at its error code
                        // or data.
                        apiCallBack.onResponse(wechatBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }

    @Override
    public void getWxOncePay(String account, String mac_id, final ApiCallBack<WechatBean.DataBean> apiCallBack) {
        // Mirrors getWxApiPay, but keyed by mac_id and calling getOnceWechatPay.
        ApiUtils.
                getApi().
                getOnceWechatPay(account, mac_id).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Consumer<ResponseBean<WechatBean.DataBean>>() {
                    @Override
                    public void accept(ResponseBean<WechatBean.DataBean> wechatBeanResponseBean) throws Exception {
                        apiCallBack.onResponse(wechatBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }
}
