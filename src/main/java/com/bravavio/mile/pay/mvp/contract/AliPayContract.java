/*
 * Model, view and presenter roles for two payment requests, keyed by item id or by mac id; the
 * model's callback carries a string that the view receives on success.
 */
package com.bravavio.mile.pay.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;

public interface AliPayContract {
    interface Model{
        void getApiPay(String account, String item_id, ApiCallBack<String> apiCallBack);
        void getApiOncePay(String account, String mac_id, ApiCallBack<String> apiCallBack);
    }
    interface View{
        void ApiPaySuccess(String responseData);
        void ApiOncePaySuccess(String responseData);
    }
    interface Presenter{
        void getApiPay(String account, String item_id);
        void getApiOncePay(String account, String mac_id);
    }
}
