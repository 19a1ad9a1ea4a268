/*
 * Stand-in for UMeng social 6.x's media.WBShareCallBackActivity (no registry serves it): the
 * screen Sina Weibo returns to after a share. No Weibo is reached here, so there is never a
 * result to take: it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
