/*
 * Stand-in for UMeng social 6.x's utils.SocializeUtils (no registry serves it): shows or closes a
 * dialog unless it already is, without failing when its screen is gone.
 */
package com.umeng.socialize.utils;

import android.app.Dialog;
import android.util.Log;

public class SocializeUtils {

    private static final String TAG = "SocializeUtils";

    public static void safeShowDialog(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "dialog not shown: " + e.getMessage());
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "dialog not closed: " + e.getMessage());
        }
    }
}
