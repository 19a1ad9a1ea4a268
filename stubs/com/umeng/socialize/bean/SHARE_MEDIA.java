/*
 * Stand-in for UMeng social 6.x's bean.SHARE_MEDIA (no registry serves it): the platforms the app
 * shares to or signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE
}
