/*
 * Shows the outcome of a WeChat Pay request. When WeChat opens the activity, initView binds the
 * result views, creates the API and passes the launching intent to handleIntent, which calls back
 * onResp. For pay responses only, onResp sets the icon and text according to errCode. onNewIntent
 * repeats the handling when an existing instance is reused.
 */
package com.bravavio.mile.wxapi;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{


	private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    private TextView tv_result;
    private ImageView iv_result;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.pay_result;
    }

    @Override
    protected void initView() {
        setTitle("支付结果");
        this.tv_result = (TextView) findViewById(R.id.tv_result);
        this.iv_result = (ImageView) findViewById(R.id.iv_result);

    	// api has to exist before handleIntent here and before onNewIntent, which uses it without
    	// creating it.
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        api.handleIntent(getIntent(), this);
	}

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

	}

    @Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery for any later reads.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Responses of other types are ignored. A pay errCode of 0 shows the success icon and
        // "payment succeeded". -1 shows a list of signature and APPID setup causes. -2 shows
        // "payment cancelled". Any other code leaves the views as they were.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            if (resp.errCode == 0) {
                iv_result.setImageResource(R.mipmap.wx_success);
                tv_result.setText("支付成功");
            } else if (resp.errCode == -1) {
                tv_result.setText("签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等");
                iv_result.setImageResource(R.mipmap.wx_defe);
            } else if( resp.errCode == -2) {
                iv_result.setImageResource(R.mipmap.wx_defe);
                tv_result.setText("取消支付");
            }
		}

	}
}
