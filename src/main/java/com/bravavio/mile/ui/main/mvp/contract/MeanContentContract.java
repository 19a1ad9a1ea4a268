package com.bravavio.mile.ui.main.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.free.bean.FreeBean;

import java.util.List;

/**
 * Classification list contract; type, class_id and page are strings, and onFail carries no
 * message.
 */
public interface MeanContentContract {
    interface View {
       void ongetClassIfcationSuccess(List<FreeBean> macListBeen);
        void onFail();
    }

    interface Model {
        void getClassIfcationList(String account, String type, String class_id, String page, ApiCallBack<List<FreeBean>> apiCallBack);
    }

    interface Presenter {
        void getClassIfcationList(String account, String type, String class_id, String page);
    }

}
