/*
 * Stand-in for the JPush Android SDK 3.x's api.JPushInterface (no registry serves it; no push
 * service is reached): init registers the device, which the app's receiver hears as the
 * REGISTRATION broadcast with a registration id; setAlias reports success (0) to its callback.
 * Both answer once the current call is done, on the main thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        final Context app = context.getApplicationContext();
        final String registrationId = "standin-" + app.getPackageName();
        if (debugMode) {
            Log.d(TAG, "init, registration id " + registrationId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_REGISTRATION_ID);
                intent.addCategory(app.getPackageName());
                intent.setPackage(app.getPackageName());
                intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
                app.sendBroadcast(intent);
            }
        });
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (debugMode) {
            Log.d(TAG, "setAlias " + alias);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
