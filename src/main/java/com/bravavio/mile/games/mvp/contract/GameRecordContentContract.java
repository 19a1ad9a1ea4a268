/*
 * MVP roles for appealDoll: the Model takes an untyped ApiCallBack, so the View's success hook
 * gets a String and no typed data.
 */
package com.bravavio.mile.games.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;

public interface GameRecordContentContract {
    interface  View{
        void onappealDollSuccess(String result);
        void onFail(String error);
    }
    interface  Presenter{
        void appealDoll(String account,String record_id,String type);
    }
    interface Model{
        void appealDoll(String account,String record_id,String type, ApiCallBack callBack);
    }
}
