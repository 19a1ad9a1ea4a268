/*
 * Calls get_card_coins with an account and a type and passes the result to the caller's
 * ApiCallBack. Work happens on an IO thread and both the success and error consumers run on the
 * Android main thread.
 */
package com.bravavio.mile.main.mvp.model;

import com.bravavio.mile.main.mvp.contract.GetcardcoinsContract;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GetcardcoinsModel implements GetcardcoinsContract.Model {
    @Override
    public void Getcardconis(String account,String type, final ApiCallBack<Boolean> callBack) {
         // subscribeOn puts the request on the IO scheduler even though it comes after observeOn.
         ApiUtils.getApi().get_card_coins(account,type)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Consumer<ResponseBean<Boolean>>() {
                     @Override
                     public void accept(ResponseBean<Boolean> responseBean) throws Exception {
                         // The ResponseBean is handed on as received, so any failure flag inside
                         // it must be checked by the callback.
                         callBack.onResponse(responseBean);
                     }
                 }, new Consumer<Throwable>() {
                     @Override
                     public void accept(Throwable throwable) throws Exception {
                         // Errors are passed on without logging.
                         callBack.onFailure(throwable);
                     }
                 });
    }
}
