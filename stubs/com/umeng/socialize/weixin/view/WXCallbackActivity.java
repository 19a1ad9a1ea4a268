/*
 * Stand-in for UMeng social 6.x's weixin.view.WXCallbackActivity (no registry serves it): the
 * base of the app's wxapi.WXEntryActivity, the screen WeChat answers to. The original passes
 * WeChat's sign-in and share answers on to UMeng; sign-in and share never reach WeChat here, so
 * a request is ignored and an answer just closes the screen.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXCallbackActivity";

    @Override
    public void onReq(BaseReq req) {
        Log.i(TAG, "request " + req.getType() + " ignored");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "answer " + resp.getType() + ", errCode " + resp.errCode);
        finish();
    }
}
