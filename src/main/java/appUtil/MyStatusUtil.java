/*
 * Reads the running app's versionName from PackageManager and returns an empty string if the
 * package lookup fails.
 */
package appUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 应用状态工具
 */
public class MyStatusUtil {

    /**
     * 当前应用的 versionName
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null when the manifest sets none.
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MyStatusUtil", "getVersion: " + e.getMessage());
            return "";
        }
    }
}
