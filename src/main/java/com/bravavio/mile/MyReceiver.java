/*
 * Receives push-service broadcasts and dispatches on the intent action. Registration, messages,
 * notifications, rich-push callbacks and connection changes are only logged; an opened
 * notification also reads the JSON extra and launches an activity through clickAction, which picks
 * HomeActivity or MessageActivity from the payload's data.type.
 */
package com.bravavio.mile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bravavio.mile.message.MessageActivity;
import com.bravavio.mile.ui.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Each branch calls equals on the constant, so a null action falls through to the final
        // logging branch.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle
                    .getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
                    + bundle.getString("cn.jpush.android.MESSAGE"));
            String title = bundle.getString("cn.jpush.android.MESSAGE");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            Log.e("JPush-----ghj------", extra);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            Log.e("JPush-----ghj123------", extra);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            Log.e("JPush-----ghj1234------", extra);
            // This is the only branch that starts an activity.
            clickAction(context, bundle, extra);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // Opens HomeActivity for type 0 (or no payload), MessageActivity otherwise
    private void clickAction(Context context, Bundle bundle, String extra) {
        Intent i = null;
        // type stays 0 when extra is "{}" or parsing throws, e.g. {"data":{}} lacks "type", so
        // HomeActivity opens; {"data":{"type":3}} gives 3 and MessageActivity.
        int type = 0;
        if (!extra.equals("{}")) {
            try {
                JSONObject json = new JSONObject(extra);
                JSONObject data = json.getJSONObject("data");
                type = data.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        i = new Intent(context, type == 0 ? HomeActivity.class : MessageActivity.class);
        // Carries the whole push bundle, extras included, to the opened activity.
        i.putExtras(bundle);
        // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP finishes
        // activities above an existing instance of the target.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

}
