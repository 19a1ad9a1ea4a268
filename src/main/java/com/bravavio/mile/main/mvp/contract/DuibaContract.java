/*
 * Declares the view, presenter and model roles for fetching a URL string for an account.
 */
package com.bravavio.mile.main.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;

public interface DuibaContract {
    interface View {
        void getDuibaSuccess(String url);
    }
    interface Presenter {
        void getDuiba(String account);
    }
    interface Model {
        void getDuiba(String account, ApiCallBack<String> callBack);
    }
}
