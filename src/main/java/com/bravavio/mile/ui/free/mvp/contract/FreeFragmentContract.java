/*
 * Splits the free-list request into three roles: Presenter takes the four string parameters, Model
 * fetches and reports through ApiCallBack, and View receives the list or an error message.
 */
package com.bravavio.mile.ui.free.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.free.bean.FreeBean;

import java.util.List;

public interface FreeFragmentContract {
    interface Model {
        void getInDex(String account, String page, String type, String version_time, ApiCallBack<List<FreeBean>> callBack);
    }

    interface View {
        void getInDexSuccess(List<FreeBean> freeBeans);

        void onFail(String msg);
    }

    interface Presenter {
        void getInDex(String account, String page, String type, String version_time);
    }
}
