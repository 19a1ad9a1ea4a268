/*
 * Runs an Alipay payment for one order. onCreate sends a request through AliPayPresenter, which
 * calls back ApiPaySuccess or ApiOncePaySuccess with the order info string, and payV2 then runs
 * the blocking SDK PayTask on a worker thread. The SDK's result map comes back to the main thread
 * as an SDK_PAY_FLAG message on mHandler, which toasts success or failure and finishes the
 * activity in both cases. The intent extra PayType picks the request: 0 buys the item named by
 * item_id, 1 pays by mac_id.
 */
package com.bravavio.mile.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bravavio.mile.pay.mvp.contract.AliPayContract;
import com.bravavio.mile.pay.mvp.presenter.AliPayPresenter;
import com.bravavio.mile.user.UserSaveDate;

import java.util.Map;

/**
 * 支付宝支付类
 *
 */
public class AliPayActivity extends Activity implements AliPayContract.View {

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private String item_id;
    private int mac_id;
    private int PayType;
    private AliPayPresenter payPresenter;

    /**
     * Created with no Looper argument, so it is bound to the main thread that constructs the
     * activity; this lets handleMessage show toasts and call finish() for results produced on the
     * payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only an exact "9000" takes the success branch; any other status, null
                    // included, toasts failure, and both branches close the activity.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(AliPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(AliPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // For example, status "9000" with result code "100" still toasts failure;
                    // unlike the pay branch, neither outcome here finishes the activity.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(AliPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AliPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payPresenter = new AliPayPresenter(this);

        // Absent extras fall back to null for item_id and 0 for PayType and mac_id, so an intent
        // without PayType is handled as an item purchase.
        item_id = getIntent().getStringExtra("item_id");
        PayType = getIntent().getIntExtra("PayType", 0);
        mac_id = getIntent().getIntExtra("mac_id", 0);

        // A PayType other than 0 or 1 sends no request, so no order ever reaches payV2.
        switch (PayType) {
            case 0:
                payPresenter.getApiPay(UserSaveDate.getSaveDate().getDate("account"), item_id);
                break;
            case 1:
                payPresenter.getApiOncePay(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(mac_id));
                break;
        }

    }


    /**
     * PayTask.payV2 blocks until the user leaves the Alipay screens, so it runs on a new thread
     * and its result reaches the UI only through mHandler.
     */
    public void payV2(final String orderInfo) {

        //orderInfo由ApiPaySuccess / ApiOncePaySuccess回调传入
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AliPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // msg.obj carries the raw result map, which handleMessage casts back to
                // Map<String, String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * @param date 支付宝支付的订单信息
     */
    @Override
    public void ApiPaySuccess(String date) {
        payV2(date);
    }

    @Override
    public void ApiOncePaySuccess(String date) {
        payV2(date);
    }
}
