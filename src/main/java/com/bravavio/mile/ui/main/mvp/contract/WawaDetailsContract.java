/*
 * Defines the MVP roles used by WawaGameContentFragment to fetch one product's DataBean by account
 * and good_id. The view has only a success callback.
 */
package com.bravavio.mile.ui.main.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.main.bean.WawaDetailsBean;

public interface WawaDetailsContract {

    interface View {
        void WawaDetailsSuccess(WawaDetailsBean.DataBean wawaDetails);
    }

    interface Model {
        void getWawaDetails(String account, String good_id, ApiCallBack<WawaDetailsBean.DataBean> apiCallBack);
    }

    interface Presenter {
        void getWawaDetails(String account, String good_id);
    }

}
