/*
 * Stand-in for UMeng social 6.x's UMShareAPI (no registry serves it; no WeChat is reached): the
 * WeChat sign-in. getPlatformInfo tells onStart, then (once the current call is done, on the main
 * thread) onComplete with the profile of the signed-in WeChat user. The profile comes from system
 * properties, by default the stand-in backend's seeded user 100001:
 *   mile.wx.openid        uid and openid      (wx_openid_1001)
 *   mile.wx.unionid       unionid             (wx_unionid_1001)
 *   mile.wx.name          name                (测试玩家)
 *   mile.wx.gender        gender              (男)
 *   mile.wx.iconurl       iconurl             (the stand-in backend's img/user100001.png)
 *   mile.wx.access_token  access_token        (wx_token_1001)
 * release drops a profile not yet delivered.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    /** The action that onComplete reports for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();
    private Handler pending;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Log.i(TAG, "getPlatformInfo " + platform + (config.needsAuthOnGetUserInfo() ? " (signs in first)" : ""));
        listener.onStart(platform);
        final Map<String, String> profile = signedInProfile();
        pending = new Handler(Looper.getMainLooper());
        pending.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    private static Map<String, String> signedInProfile() {
        String api = System.getProperty("mile.api.url", "http://127.0.0.1:9001/");
        String openid = System.getProperty("mile.wx.openid", "wx_openid_1001");
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", openid);
        profile.put("openid", openid);
        profile.put("unionid", System.getProperty("mile.wx.unionid", "wx_unionid_1001"));
        profile.put("name", System.getProperty("mile.wx.name", "测试玩家"));
        profile.put("gender", System.getProperty("mile.wx.gender", "男"));
        profile.put("iconurl", System.getProperty("mile.wx.iconurl",
                (api.endsWith("/") ? api : api + "/") + "img/user100001.png"));
        profile.put("access_token", System.getProperty("mile.wx.access_token", "wx_token_1001"));
        return profile;
    }

    /** The WeChat screens report through the listener here, not through activity results. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Nothing of a sign-in outlives its screen here. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
        if (pending != null) {
            pending.removeCallbacksAndMessages(null);
            pending = null;
        }
    }
}
