package com.bravavio.mile.ui.main.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.bean.MainFragmentBean;

import java.util.List;

/**
 * Home screen contract. getInDex loads notices, the machine list and navigation entries in one
 * call; getInDexList pages machines by page, type and version_time, all passed as strings.
 */
public interface MainFragmentContract {
    interface View {
        void getInDexSuccess(List<MainFragmentBean.NoticeBean> noticeBeans, List<MainFragmentBean.MacListBean> macListBeans, List<MainFragmentBean.NavArrBean> navArrBeans);

        void onGetInDexListFail();

        void getInDexListSuccess(List<FreeBean> freeBeans);

        void onFail(String msg);

        void setBanner(List<MainFragmentBean.NoticeBean> noticeBeans);

        void downAPK();

        void JushInit();

        void onRefresh();
    }

    interface Model {
        void getInDex(String account, ApiCallBack<MainFragmentBean> apiCallBack);

        void getInDexList(String account, String page, String type, String version_time, ApiCallBack<List<FreeBean>> apiCallBack);
    }

    interface Presenter {
        void getInDex(String account);

        void getInDexList(String account, String page, String type, String version_time);
    }
}
