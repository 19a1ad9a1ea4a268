package com.bravavio.mile.trophy.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.trophy.net_result.PostageBean;

/**
 * View receives either the postage data or an error text; Model delivers its result through an
 * ApiCallBack.
 */
public interface PostageContract {
    interface View {
        void PostageSuccess(PostageBean.DataBean postBean);

        void onFail(String error);
    }

    interface Presenter {
        void onGetPostage(String account, String num);
    }

    interface Model {
        void onGetPostage(String account, String num, ApiCallBack<PostageBean.DataBean> apiCallBack);
    }
}
