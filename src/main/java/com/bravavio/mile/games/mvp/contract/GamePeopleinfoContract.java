/*
 * Declares MVP roles for fetching a page of people info: the Presenter takes account, userid and
 * page, the Model answers through ApiCallBack, and the View gets the list or an error string.
 */
package com.bravavio.mile.games.mvp.contract;

import com.bravavio.mile.games.net_result.GamePeopleinfoBean;
import com.bravavio.mile.network.ApiCallBack;

import java.util.List;

public interface GamePeopleinfoContract {
    public interface View{
        void ongetGamePinfoSuccess(List<GamePeopleinfoBean> gamePeopleinfoBeans);
        void onFail(String error);
    }
    public interface  Presenter{
        void onGetGamePinfo(String account,String userid,String page);
    }
    public interface  Model{
        void onGetGamePinfo(String account,String userid,String page, ApiCallBack<List<GamePeopleinfoBean>> callBack);
    }
}
