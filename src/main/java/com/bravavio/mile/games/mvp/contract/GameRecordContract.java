/*
 * MVP roles for paging game records: the page number travels as a String from Presenter to Model,
 * and the View gets either a list of GameRecordBean or an error string.
 */
package com.bravavio.mile.games.mvp.contract;

import com.bravavio.mile.games.net_result.GameRecordBean;
import com.bravavio.mile.network.ApiCallBack;

import java.util.List;

public interface GameRecordContract {
    public interface  View{
        void onGameRecordSuccess(List<GameRecordBean> gameRecordBeans);
        void onFail(String error);
    }
    public interface Presenter{
        void getGameRecord(String account,String page);
    }
    public  interface  Model{
        void getGameRecord(String account, String page, ApiCallBack<List<GameRecordBean>> callBack);
    }
}
