/*
 * Empty subclass reusing the social library's share callback activity unchanged.
 */
package com.bravavio.mile;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
