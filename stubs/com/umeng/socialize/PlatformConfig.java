/*
 * Stand-in for UMeng social 6.x's PlatformConfig (no registry serves it): the app's keys for each
 * platform, kept for the stand-in's log only (no platform is reached).
 */
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {

    private static final String TAG = "PlatformConfig";

    public static void setWeixin(String appId, String appSecret) {
        Log.i(TAG, "weixin app " + appId);
    }

    public static void setQQZone(String appId, String appKey) {
        Log.i(TAG, "qzone app " + appId);
    }
}
