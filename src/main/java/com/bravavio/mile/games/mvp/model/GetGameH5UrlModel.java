/*
 * Asks the API for a game H5 URL by account and macid and forwards the ResponseBean<String> or the
 * Throwable to the caller's ApiCallBack.
 */
package com.bravavio.mile.games.mvp.model;

import com.bravavio.mile.games.mvp.contract.GetGameH5UrlContract;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GetGameH5UrlModel implements GetGameH5UrlContract.Model{
    @Override
    public void getGameH5Url(String account, String macid, final ApiCallBack<String> callBack) {
        // observeOn comes before subscribeOn here, but the request still starts on the io
        // scheduler and results still reach the consumers on the main thread, since subscribeOn
        // applies wherever it sits in the chain.
        ApiUtils.getApi()
                .get_h5_url(account,macid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> stringResponseBean) throws Exception {
                                callBack.onResponse(stringResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
}
