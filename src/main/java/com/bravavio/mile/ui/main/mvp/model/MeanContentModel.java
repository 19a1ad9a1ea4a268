/*
 * Fetches one page of rooms for a classid and returns the reply through an ApiCallBack. The
 * request runs on the io scheduler and both consumers run on the Android main thread, with the
 * full ResponseBean sent to onResponse and any Throwable to onFailure.
 */
package com.bravavio.mile.ui.main.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.mvp.contract.MeanContentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MeanContentModel implements MeanContentContract.Model {
    @Override
    public void getClassIfcationList(String account, String page, String classid, String version_time, final ApiCallBack<List<FreeBean>> callBack) {
        // account, page, classid and version_time go to getClassRoomList unchanged and in that
        // order; the Disposable is not kept, so the request cannot be cancelled here.
        ApiUtils.getApi().getClassRoomList(account, page, classid, version_time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<List<FreeBean>>>() {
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
