/*
 * Model, view and presenter roles for two payment requests answered with a WechatBean.DataBean,
 * keyed by item id or by mac id; the presenter's method getWxOnceApiPay pairs with the model's
 * getWxOncePay.
 */
package com.bravavio.mile.pay.mvp.contract;

import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.pay.net_result.WechatBean;

public interface WxPayContract {
    interface Model{
        void getWxApiPay(String account, String item_id, ApiCallBack<WechatBean.DataBean> apiCallBack);
        void getWxOncePay(String account, String mac_id, ApiCallBack<WechatBean.DataBean> apiCallBack);
    }
    interface View{
        void WxPaySuccess(WechatBean.DataBean responseData);
        void WxOncePaySuccess(WechatBean.DataBean responseData);

    }
    interface Presenter{
        void getWxApiPay(String account, String item_id);
        void getWxOnceApiPay(String account, String mac_id);
    }
}
