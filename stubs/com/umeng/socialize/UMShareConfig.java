/*
 * Stand-in for UMeng social 6.x's UMShareConfig (no registry serves it): the settings of
 * UMShareAPI; isNeedAuthOnGetUserInfo asks that a profile request signs in first.
 */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }

    boolean needsAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
