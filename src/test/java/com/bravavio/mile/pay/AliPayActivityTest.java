/*
 * Runs AliPayActivity twice and checks the toast that each payment answer produces. The first run,
 * a coin pack with item 201 and PayType 0, uses PayTask's default answer and expects 支付失败. The
 * second run, one game on mac_id 1 with PayType 1, first puts a paid answer (resultStatus 9000)
 * into PayTask's static answerForTest field and expects 支付成功. The finally block clears that field
 * afterwards.
 */
package com.bravavio.mile.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.Wait;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Alipay: the order for a coin pack (PayType 0) or one game (PayType 1) goes to PayTask.payV2;
 * the stand-in answers unpaid (支付失败); only this test makes it answer paid (9000, 支付成功).
 */
@RunWith(AppTestRunner.class)
public class AliPayActivityTest {

    @Test
    public void payAnswerBecomesTheToast() throws Exception {
        // The account and user id are stored before any activity is built.
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        UserSaveDate.getSaveDate().setDate("userid", "100001");
        pay(new Intent(RuntimeEnvironment.getApplication(), AliPayActivity.class)
                .putExtra("item_id", "201").putExtra("PayType", 0), "支付失败");

        Map<String, String> paid = new HashMap<String, String>();
        paid.put("resultStatus", "9000");
        paid.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        // The receiver is null because the field is static. The map carries the resultStatus and
        // result keys that a payV2 answer uses.
        answerForTest().set(null, paid);
        try {
            pay(new Intent(RuntimeEnvironment.getApplication(), AliPayActivity.class)
                    .putExtra("mac_id", 1).putExtra("PayType", 1), "支付成功");
        } finally {
            // The field is cleared in finally so that later payV2 calls get the default answer
            // again, even if the assertion above fails.
            answerForTest().set(null, null);
        }
    }

    /** The stand-in's answer for the following payV2 calls; only this test sets it. */
    private static Field answerForTest() throws Exception {
        Field field = PayTask.class.getDeclaredField("answerForTest");
        // getDeclaredField together with setAccessible reaches the field whether or not it is
        // public.
        field.setAccessible(true);
        return field;
    }

    private static void pay(Intent intent, String toast) {
        // Resetting toasts makes the latest toast come from this run rather than from the previous
        // pay call.
        ShadowToast.reset();
        final AliPayActivity activity = Robolectric.buildActivity(AliPayActivity.class, intent).setup().get();
        Wait.until("the Alipay answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The activity finishing is the signal that the payment answer has been handled
                // and the toast has been shown.
                return activity.isFinishing();
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
