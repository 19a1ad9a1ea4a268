/*
 * Fetches the details of one item, identified by goodid, for an account, and delivers the DataBean
 * reply through an ApiCallBack, with the ResponseBean going to onResponse and any Throwable to
 * onFailure.
 */
package com.bravavio.mile.ui.main.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.ui.main.bean.WawaDetailsBean;
import com.bravavio.mile.ui.main.mvp.contract.WawaDetailsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WawaDetailsModel implements WawaDetailsContract.Model {

    @Override
    public void getWawaDetails(String account, String goodid, final ApiCallBack<WawaDetailsBean.DataBean> callBack) {
        // observeOn is written before subscribeOn here, which still gives the usual threading:
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn moves both consumers to the Android main thread.
        ApiUtils.getApi().getWawaDataCall(account, goodid).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<ResponseBean<WawaDetailsBean.DataBean>>() {
                    @Override
                    public void accept(ResponseBean<WawaDetailsBean.DataBean> listResponseBean) throws Exception {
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
