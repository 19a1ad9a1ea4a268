/*
 * Downloads an apk with DownloadManager into the app's external Downloads directory. When the
 * completion broadcast for that download arrives, it starts the package installer on the file.
 * State is static: downloadApk records the enqueued id, and the receiver ignores every completion
 * whose id differs. registerBroadcast must have run before the download finishes, and
 * unregisterBroadcast is its counterpart.
 */
package appUtil;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

/**
 * 用系统下载管理器下载更新 apk, 下载完成后打开安装
 */
public class DownloadApk {

    private static final String TAG = "DownloadApk";

    /**
     * -1 means nothing has been enqueued yet, and the receiver never matches it because it rejects
     * id -1 first.
     */
    private static long downloadId = -1;

    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == -1 || id != downloadId) {
                return;
            }
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = manager.getUriForDownloadedFile(id);
            // getUriForDownloadedFile gives null when the download did not succeed, so a failed
            // download stops here without opening the installer.
            if (uri == null) {
                Log.e(TAG, "download failed: " + id);
                return;
            }
            installApk(context, uri);
        }
    };

    public static void registerBroadcast(Context context) {
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static void unregisterBroadcast(Context context) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unregisterBroadcast: " + e.getMessage());
        }
    }

    public static void downloadApk(Context context, String url, String title, String desc) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(desc);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Every download uses the same file name in that directory.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "mile.apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Overwrites the stored id, so only the most recently enqueued download triggers
        // installation.
        downloadId = manager.enqueue(request);
    }

    private static void installApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read-permission flag lets the installer open the downloaded file's uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
