package com.bravavio.mile.ui.ranking.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.ranking.bean.RankingChildBean;

import java.util.List;

public interface RankingChildContract {
    /**
     * type and page go to the API as strings, unchanged.
     */
    interface View{

        void ongetRankingSuccess(List<RankingChildBean> rankingChildBeans);
        void onFail(String error);
    }
    interface Presenter{
        void getRanking(String type,String page);
    }
    interface Model{
        void getRanking(String type,String page,ApiCallBack<List<RankingChildBean>> callBack);
    }
}
