/*
 * Declares the view, presenter and model roles for loading one page of trophies for an account;
 * the view gets one success callback and two failure callbacks.
 */
package com.bravavio.mile.ui.mydoll.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.trophy.net_result.Trophy;

import java.util.List;

public interface MydollContract {

    interface View{
        void ongetMydollSuccess(List<Trophy> mydollBeans);
        void onFail(String error);
        void onGetMydollFail();
    }

    interface Presenter{
        /**
         * The page number travels as a string all the way to the API call.
         */
        void getMydoll(String account,String pagenum);
    };

    interface Model{
        void getMydoll(String account, String pageNum, ApiCallBack<List<Trophy>> callBack);
    }
}
