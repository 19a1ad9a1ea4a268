/*
 * Passes the view's two payment requests to WxPayModel and forwards each successful
 * WechatBean.DataBean to the matching view method. The failure hook in both callbacks has an empty
 * body.
 */
package com.bravavio.mile.pay.mvp.presenter;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.network.ApiCallBack;
import com.bravavio.mile.pay.mvp.contract.WxPayContract;
import com.bravavio.mile.pay.mvp.model.WxPayModel;
import com.bravavio.mile.pay.net_result.WechatBean;

public class WxPayPresenter extends BasePresenter<WxPayContract.View> implements WxPayContract.Presenter {
    WxPayModel model = new WxPayModel();
    public WxPayPresenter(WxPayContract.View view) {
        super(view);
    }

    @Override
    public void getWxApiPay(String account, String item_id) {
        model.getWxApiPay(account, item_id, new ApiCallBack<WechatBean.DataBean>() {
            @Override
            protected void onSuccess(WechatBean.DataBean responseData, String message) {
                // getView can return null, so a reply that arrives once the view has detached is
                // discarded instead of being delivered.
                if(getView() != null){
                    getView().WxPaySuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {

            }
        });
    }

    @Override
    public void getWxOnceApiPay(String account, String mac_id) {
        // This presenter method, getWxOnceApiPay, calls the model's getWxOncePay and reports
        // through WxOncePaySuccess.
        model.getWxOncePay(account, mac_id, new ApiCallBack<WechatBean.DataBean>() {
            @Override
            protected void onSuccess(WechatBean.DataBean responseData, String message) {
                if(getView() != null){
                    getView().WxOncePaySuccess(responseData);
                }
            }

            @Override
            protected void onFailure(String error) {

            }
        });
    }
}
