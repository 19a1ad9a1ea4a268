/*
 * Issues the free-list request from ApiUtils.getApi() as an RxJava chain. The network work runs on
 * the io scheduler and results are delivered on the Android main thread. The whole ResponseBean,
 * or the Throwable, is then handed to the caller's ApiCallBack.
 */
package com.bravavio.mile.ui.free.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.free.mvp.contract.FreeFragmentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FreeFragmentModel implements FreeFragmentContract.Model  {
    @Override
    public void getInDex(String account, String page, String type, String version_time, final ApiCallBack<List<FreeBean>> callBack){
        // observeOn(mainThread) is what lets the callback touch views directly; without it the
        // callbacks would run on an io thread.
        ApiUtils.getApi()
                .getFreeList(account,page, type, version_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<FreeBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<FreeBean>> listResponseBean) throws Exception {
                        // ApiCallBack receives the whole ResponseBean; the presenter only
                        // implements onSuccess and onFailure(String), so splitting the response
                        // into those happens inside ApiCallBack.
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
