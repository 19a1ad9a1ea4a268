/*
 * Issues two network requests for the main screen and passes their replies to the caller's
 * ApiCallBack: getInDex fetches the index data for an account, and getInDexList fetches one page
 * of the free list. Both follow one pattern: the call is subscribed on the io scheduler and
 * observed on the Android main thread, the whole ResponseBean goes to onResponse and any error to
 * onFailure.
 */
package com.bravavio.mile.ui.main.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.bean.MainFragmentBean;
import com.bravavio.mile.ui.main.mvp.contract.MainFragmentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainFragmentModel implements MainFragmentContract.Model{

    @Override
    public void getInDex(String account, final ApiCallBack<MainFragmentBean> callBack) {
        // The Disposable from subscribe is not kept, so the request cannot be cancelled from here
        // and the callback fires whenever the reply arrives.
        ApiUtils.getApi().getIndex(account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<MainFragmentBean>>() {
            @Override
            public void accept(ResponseBean<MainFragmentBean> mainFragmentBeanResponseBean) throws Exception {
                callBack.onResponse(mainFragmentBeanResponseBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFailure(throwable);
            }
        });

    }

    @Override
    public void getInDexList(String account, String page, String type, String version_time, final ApiCallBack<List<FreeBean>> callBack) {
        // account, page, type and version_time are forwarded as strings exactly as given; this
        // model does no paging arithmetic of its own.
        ApiUtils.getApi().getFreeList(account,page,type,version_time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<FreeBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<FreeBean>> listResponseBean) throws Exception {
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
