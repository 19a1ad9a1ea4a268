package com.bravavio.mile.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.Wait;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * WeChat pay: the order for a coin pack (PayType 0) and for one game (PayType 1) goes to the
 * WeChat SDK as a PayReq. WeChat isn't installed here, so the SDK passes the request to nobody and
 * nothing is paid: no screen opens after the hand-off.
 */
@RunWith(AppTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void orderGoesToWeChatAndStaysUnpaid() {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        UserSaveDate.getSaveDate().setDate("userid", "100001");
        pay(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("item_id", "201").putExtra("PayType", 0));
        pay(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("mac_id", 1).putExtra("PayType", 1));
    }

    private static void pay(Intent intent) {
        ShadowToast.reset();
        ShadowLog.reset();
        final WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        Wait.until("the order handed to WeChat", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            refused |= item.msg.equals("sendReq failed for wechat app signature check failed");
        }
        assertTrue("the SDK got the PayReq and found no WeChat", refused);
    }
}
