/*
 * MVP roles for fetching a game H5 URL from account and macid; the Model answers through
 * ApiCallBack<String> and the View gets the URL or an error.
 */
package com.bravavio.mile.games.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;

public interface GetGameH5UrlContract {
    public interface Presenter{
        void getGameH5Url(String account,String macid);
    }
    public interface Model {
        void getGameH5Url(String account,String macid,ApiCallBack<String> callBack);
    }
    public interface View {
        void onGameH5urlSuccess(String url);
        void onFail(String error);
    }
}
