package com.bravavio.mile.ui.main.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.free.bean.FreeBean;

import java.util.List;

/**
 * Classification list contract; page, classid and version_time are strings, and onFail carries
 * no message.
 */
public interface MeanContentContract {
    interface View {
       void ongetClassIfcationSuccess(List<FreeBean> freeBeans);
        void onFail();
    }

    interface Model {
        void getClassIfcationList(String account, String page, String classid, String version_time, ApiCallBack<List<FreeBean>> apiCallBack);
    }

    interface Presenter {
        void getClassIfcationList(String account, String page, String classid, String version_time);
    }

}
