/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. The served SDK (alipaysdk-android
 * 15.8.12) can't run here: without the Alipay app, payV2 goes to Alipay's gateway and cashier
 * hosts (it answers 5000 "重复请求" only while the device clock is under 3 s). This one reaches
 * no host and answers unpaid, as when the payer leaves the cashier: resultStatus 6001. Nothing
 * here sets answerForTest: only a test may give another answer, by setting that field itself.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String TAG = "PayTask";

    private static volatile Map<String, String> answerForTest;

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus, result and memo at once (the original blocks: callers use a thread). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerForTest != null) {
            result.putAll(answerForTest);
            return result;
        }
        Log.i(TAG, "order " + orderInfo + " left unpaid");
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
