/*
 * Declares the login roles: the View receives LoginSuccess, the Presenter takes Weixin
 * credentials, and the Model reports through ApiCallBack.
 */
package com.bravavio.mile.user.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;

public interface LoginContract {

    interface Presenter {
        void getLogin(String unionid, String openid, String access_token);
    }

    interface Model{
        void getLogin(String unionid, String openid, String access_token,ApiCallBack<String> apiCallBack);
    }


    interface View {
        void LoginSuccess(String account);

    }
}
