/*
 * Sends the Weixin unionid, openid and access token to the createUser endpoint through RxJava. It
 * hands the outcome to the caller's ApiCallBack: each response goes to onResponse and any error
 * goes to onFailure.
 */
package com.bravavio.mile.user.mvp.model;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.network.ResponseBean;
import com.bravavio.mile.user.mvp.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginModel implements LoginContract.Model {


    @Override
    public void getLogin(String unionid, String openid, String access_token, ApiCallBack<String> apiCallBack) {
        ApiUtils.getApi().createUser(
                unionid,
                openid,
                access_token
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBean<String>>() {
                    @Override
                    public void accept(ResponseBean<String> stringResponseBean) throws Exception {
                        // The whole ResponseBean is passed on unchecked; judging its contents is
                        // left to the callback.
                        apiCallBack.onResponse(stringResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiCallBack.onFailure(throwable);
                    }
                });
    }
}
