/*
 * Checks whether the platform download-manager package is enabled and, if it is not, opens its
 * settings screen so the user can turn it back on. One instance is kept in a static field and
 * holds the application context, so the context passed on any later getInstance call is ignored.
 */
package appUtil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

/**
 * 系统下载管理器是否可用, 不可用时跳转到它的设置页让用户启用
 */
public class DownLoadUtils {

    private static final String DOWNLOAD_MANAGER_PACKAGE = "com.android.providers.downloads";

    private static DownLoadUtils downLoadUtils;

    private Context context;

    private DownLoadUtils(Context context) {
        // Keeping the application context instead of the caller's stops the static instance from
        // holding an activity alive.
        this.context = context.getApplicationContext();
    }

    public static DownLoadUtils getInstance(Context context) {
        if (downLoadUtils == null) {
            downLoadUtils = new DownLoadUtils(context);
        }
        return downLoadUtils;
    }

    /**
     * 下载管理器是否被禁用
     */
    public boolean canDownload() {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE);
            // Three disabled states count as unavailable, while DEFAULT and ENABLED fall through
            // to true.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {
            Log.e("DownLoadUtils", "canDownload: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 打开下载管理器的应用详情页
     */
    public void skipToDownloadManager() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + DOWNLOAD_MANAGER_PACKAGE));
            // NEW_TASK is needed because the application context, not an activity, starts the
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
