/*
 * Runs the same payment start-up as WXEntryActivity, but on a plain Activity. onCreate reads
 * item_id, mac_id and PayType and asks WxPayPresenter for a prepay order. The presenter's success
 * callback passes the returned bean to WxPay, which sends a PayReq to WeChat and finishes. onReq
 * and onResp are empty, so no WeChat response is handled in this class.
 */
package com.bravavio.mile.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravavio.mile.pay.mvp.contract.WxPayContract;
import com.bravavio.mile.pay.mvp.presenter.WxPayPresenter;
import com.bravavio.mile.pay.net_result.WechatBean;
import com.bravavio.mile.user.UserSaveDate;

public class WxpayActivity extends Activity implements WxPayContract.View, IWXAPIEventHandler {
    private IWXAPI api;
    private String item_id;
    private int mac_id;
    private int PayType;
    private WxPayPresenter wxPayPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        item_id = getIntent().getStringExtra("item_id");
        mac_id = getIntent().getIntExtra("mac_id", 0);
        PayType = getIntent().getIntExtra("PayType", 0);
        wxPayPresenter = new WxPayPresenter(this);
        // Logs mac_id and PayType before dispatch, so the branch taken can be traced, for example
        // "0,1" for a once payment.
        Log.i("sdihdw",mac_id+","+PayType);
        // PayType defaults to 0 when the extra is missing, so such an intent takes the item_id
        // path. Values other than 0 and 1 send nothing and leave the activity open.
        switch (PayType) {
            case 0:
                // Both branches send the account stored in UserSaveDate. The once path passes
                // mac_id as its decimal text.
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
        Log.i("weaDate", wechatBean.getAppid());
        WxPay(wechatBean);
    }

    /**
     * Copies the server's prepay fields unchanged into the PayReq, since sign is checked against
     * exactly these values. api must already be set by onCreate.
     */
    public void WxPay(WechatBean.DataBean weixinBean) {
        PayReq request = new PayReq();
        request.appId = weixinBean.getAppid();
        request.partnerId = weixinBean.getPartnerid();
        request.prepayId = weixinBean.getPrepayid();
        request.nonceStr = weixinBean.getNoncestr();
        request.timeStamp = weixinBean.getTimestamp();
        request.packageValue = weixinBean.getPackageX();
        request.sign = weixinBean.getSign();
        request.extData = "app data"; // optional
        Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.sendReq(request);
        // Closes right after handing the request to WeChat; the pay result goes to
        // WXPayEntryActivity, not here.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }
}
