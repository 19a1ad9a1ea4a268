/*
 * Declares the view, presenter and model roles for a request taking an account and a type,
 * answered by a Boolean result.
 */
package com.bravavio.mile.main.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;

public interface GetcardcoinsContract {
    interface View {
        void GetcardconisSuccess(boolean success);
    }

    interface Presenter {
        void Getcardconis(String account,String type);
    }

    interface Model {
    void Getcardconis(String account,String type, ApiCallBack<Boolean> callBack);
}
}
