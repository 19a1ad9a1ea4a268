/*
 * Stand-in for UMeng social 6.x's UMAuthListener (no registry serves it): told how a sign-in or
 * profile request (UMShareAPI.getPlatformInfo) goes; onComplete carries the profile.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
