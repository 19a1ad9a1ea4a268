/*
 * Feeds the WeChat pay result screen the intent that a payment answer arrives in, once each for
 * error codes 0, -1 and -2, and checks the result text and icon shown. The answer helper writes a
 * PayResp into a bundle. It adds the token, content, SDK version, package and checksum extras that
 * travel with it.
 */
package com.bravavio.mile.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The pay result screen for the answers WeChat delivers: success, failure and cancel. */
@RunWith(AppTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void showsSuccessFailureAndCancel() {
        assertResult(0, "支付成功", R.mipmap.wx_success);
        assertResult(-1, "签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等", R.mipmap.wx_defe);
        assertResult(-2, "取消支付", R.mipmap.wx_defe);
    }

    private static void assertResult(int errCode, String text, int image) {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, answer(errCode)).setup().get();
        assertEquals(text, ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        ImageView icon = (ImageView) activity.findViewById(R.id.iv_result);
        // The drawable's shadow records the resource it was created from, so the icon is matched
        // by resource id rather than by pixels.
        assertEquals(image, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The intent WeChat sends back after a payment: the PayResp with WeChat's token and checksum. */
    private static Intent answer(int errCode) {
        PayResp resp = new PayResp();
        // Only errCode varies between the three cases; prepayId stays fixed.
        resp.errCode = errCode;
        resp.prepayId = "wxP1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same content string goes into the content extra and is passed to a.a together with
        // the SDK version and package, and the result of that call fills the checksum extra.
        String content = "weixin://sendresp?pay";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }
}
