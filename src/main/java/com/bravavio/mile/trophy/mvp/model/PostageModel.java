package com.bravavio.mile.trophy.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.trophy.mvp.contract.PostageContract;
import com.bravavio.mile.trophy.net_result.PostageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PostageModel implements PostageContract.Model {
    @Override
    public void onGetPostage(String account, String num, final ApiCallBack<PostageBean.DataBean> callBack) {
        ApiUtils.getApi()
                .get_good_coins(account, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<PostageBean.DataBean>>() {
                    @Override
                    public void accept(ResponseBean<PostageBean.DataBean> dataBeanResponseBean) throws Exception {
                        // The whole ResponseBean is passed on, and ApiCallBack decides whether it
                        // becomes onSuccess or onFailure.
                        callBack.onResponse(dataBeanResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
}
