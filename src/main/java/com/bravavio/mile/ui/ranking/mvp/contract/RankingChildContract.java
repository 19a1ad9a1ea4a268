/*
 * Declares the view, presenter and model roles for loading one ranking list, with the presenter
 * calling the model and reporting back to the view.
 */
package com.bravavio.mile.ui.ranking.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.ranking.bean.RankingChildBean;

import java.util.List;

public interface RankingChildContract {
    /**
     * account and type go to the API as strings, unchanged.
     */
    interface View{

        /**
         * Receives the parsed entries in the order the server sent them; the adapter treats that
         * order as the zero-based rank.
         */
        void ongetRankingSuccess(List<RankingChildBean> rankingChildBeans);
        void onFail(String error);
    }
    interface Presenter{
        void getRanking(String account,String type);
    }
    interface Model{
        /**
         * The result comes back through the callback rather than as a return value.
         */
        void getRanking(String account,String type,ApiCallBack<List<RankingChildBean>> callBack);
    }
}
