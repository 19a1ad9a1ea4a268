/*
 * Sends the DuibaCall request for an account through the API from ApiUtils and hands the outcome
 * to the caller's ApiCallBack. The request runs on an IO thread and both callbacks run on the
 * Android main thread, so the callback may update views.
 */
package com.bravavio.mile.main.mvp.model;

import android.util.Log;

import com.bravavio.mile.main.mvp.contract.DuibaContract;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DuibaModel implements DuibaContract.Model {

    @Override
    public void getDuiba(String account,final ApiCallBack<String> callBack) {
         // subscribeOn sets where the request runs whatever its position; observeOn moves both
         // consumers to the main thread.
         ApiUtils.getApi().DuibaCall(account)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Consumer<ResponseBean<String>>() {
                     @Override
                     public void accept(ResponseBean<String> duibaDateResponseBean) throws Exception {
                         // The whole ResponseBean is forwarded unchecked, so error codes inside it
                         // arrive through onResponse.
                         callBack.onResponse(duibaDateResponseBean);
                     }
                 }, new Consumer<Throwable>() {
                     @Override
                     public void accept(Throwable throwable) throws Exception {
                         Log.i("offff",throwable.toString());
                         // Network or parsing errors are logged, then reported through onFailure.
                         callBack.onFailure(throwable);
                     }
                 });
    }
}
