/*
 * Stand-in for UMeng social 6.x's ShareAction (no registry serves it; no platform is reached): a
 * share of a web page or an image. share() shares to the platform set with setPlatform, open()
 * to the first platform of the display list (the original lets the user pick on a board); either
 * way the callback hears onStart, then (once the current call is done, on the main thread)
 * onResult, as when the platform took the share.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        shareTo(platform);
    }

    public void open() {
        shareTo(displayList.length > 0 ? displayList[0] : platform);
    }

    private void shareTo(final SHARE_MEDIA target) {
        Log.i(TAG, activity.getClass().getSimpleName() + " shares " + media + " to " + target);
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        if (target == null || media == null) {
            listener.onError(target, new Throwable(target == null ? "no platform" : "nothing to share"));
            return;
        }
        listener.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(target);
            }
        });
    }
}
