/*
 * Starts a WeChat Pay payment as soon as the activity is created. onCreate registers the app with
 * the WeChat API, reads item_id, mac_id and PayType from the launching intent, and asks
 * WxPayPresenter for a prepay order. The presenter answers through WxPaySuccess or
 * WxOncePaySuccess. Both lead to WxPay, which copies the server's fields into a PayReq, sends it
 * to WeChat and closes the activity. The api field is set in onCreate and used in WxPay, so a
 * presenter callback must not arrive before onCreate has run.
 */
package com.bravavio.mile.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.bravavio.mile.pay.mvp.contract.WxPayContract;
import com.bravavio.mile.pay.mvp.presenter.WxPayPresenter;
import com.bravavio.mile.pay.net_result.WechatBean;
import com.bravavio.mile.user.UserSaveDate;

/**
 *        app来这里蹦了一下就跳到微信界面了、、
 */
    public class WXEntryActivity extends WXCallbackActivity implements WxPayContract.View, IWXAPIEventHandler {
        private IWXAPI api;
        private String item_id;
        private int mac_id;
        private int PayType;
        private WxPayPresenter wxPayPresenter;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // createWXAPI and registerApp receive the same id string, and api keeps that
            // registered instance for the later sendReq.
            api = WXAPIFactory.createWXAPI(this,"WX_APP_ID_PLACEHOLDER");
            api.registerApp("WX_APP_ID_PLACEHOLDER");
            item_id = getIntent().getStringExtra("item_id");
            // A missing extra defaults to 0, so an intent without PayType takes the item_id branch
            // below.
            mac_id = getIntent().getIntExtra("mac_id",0);
            PayType = getIntent().getIntExtra("PayType",0);
            wxPayPresenter = new WxPayPresenter(this);
            // With PayType 0, item_id goes to getWxApiPay; with 1, mac_id goes to getWxOncePay as
            // text, for example 7 becomes "7". Any other value starts no request and leaves the
            // activity open.
            switch (PayType){
                case 0:
                    // Both branches send the account stored under the key "account" in
                    // UserSaveDate. item_id is null here if the extra was never put.
                    wxPayPresenter.getWxApiPay(UserSaveDate.getSaveDate().getDate("account"),
                            item_id);
                    break;
                case 1:
                    wxPayPresenter.getWxOnceApiPay(UserSaveDate.getSaveDate().getDate("account"),
                            String.valueOf(mac_id));
                    break;
            }

        }

        @Override
        public void WxPaySuccess(WechatBean.DataBean wechatBean) {
            WxPay(wechatBean);
        }

        @Override
        public void WxOncePaySuccess(WechatBean.DataBean wechatBean) {
            // Logs the app id of the once-pay reply before paying; otherwise this path matches
            // WxPaySuccess.
            Log.i("weaDate",wechatBean.getAppid());
            WxPay(wechatBean);
        }

        /**
         * Copies each prepay field one to one into the PayReq. WeChat checks sign against these
         * values, so altering any of them here makes WeChat reject the request.
         */
        public void WxPay(WechatBean.DataBean weixinBean){
            PayReq request = new PayReq();
            request.appId = weixinBean.getAppid();
            request.partnerId = weixinBean.getPartnerid();
            request.prepayId = weixinBean.getPrepayid();
            request.nonceStr = weixinBean.getNoncestr();
            request.timeStamp = weixinBean.getTimestamp();
            request.packageValue = weixinBean.getPackageX();
            request.sign= weixinBean.getSign();
            request.extData         = "app data"; // optional
            Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
            api.sendReq(request);
            // The activity closes right after sending. WeChat returns the pay result to
            // WXPayEntryActivity in this package, not to this screen.
            finish();
        }
    }
