/*
 * Runs the app's startup behind the hot-patch loader: SampleApplication names this class, and the
 * loader constructs it and forwards the application's lifecycle calls. onBaseContextAttached
 * installs multidex and then the patch runtime before anything else runs. onCreate repeats the
 * startup of MyApplication, also marking this device as a development device, then enables
 * automatic patch download and apply with a listener for patch events. onTerminate shuts the
 * upgrade module down.
 */
package com.bravavio.mile;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.os.IBinder;
import android.support.multidex.MultiDex;
import android.util.Log;

import appUtil.ScoketServer;
import appUtil.SystemParams;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.socialize.PlatformConfig;
import com.bravavio.mile.ui.HomeActivity;
import com.bravavio.mile.user.UserSaveDate;

import java.util.Locale;

public class SampleApplicationLike extends DefaultApplicationLike {

    /**
     * Set to the application context in onCreate; null before that.
     */
    public static Context mContext;

    public static final String APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * All arguments come from the loader and go to DefaultApplicationLike unchanged.
     */
    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The delegate is not itself a Context, so every SDK call below goes through
        // getApplication().
        mContext = getApplication().getApplicationContext();
        Fresco.initialize(getApplication());
        UserSaveDate.init(getApplication());
        SystemParams.init(getApplication());
        Buglyup();
        // Called before Bugly.init, like Buglyup, so the setting is in place when init runs.
        Bugly.setIsDevelopmentDevice(getApplication(), true);
        Bugly.init(getApplication(), APP_ID, true);
        // Same one-time seeding as MyApplication, guarded by the "isUsed" flag.
        if (!UserSaveDate.getSaveDate().getGameSetting("isUsed")) {
            UserSaveDate.getSaveDate().setGameSetting("isUsed", true);
            UserSaveDate.getSaveDate().setGameSetting("isMusicBg", true);
            UserSaveDate.getSaveDate().setGameSetting("isGameBg", true);
            UserSaveDate.getSaveDate().setGameSetting("isGameVideo", true);
            UserSaveDate.getSaveDate().setGameSetting("isGameVib", false);
            UserSaveDate.getSaveDate().setGameInt("effectVolume", 5);
            UserSaveDate.getSaveDate().setGameInt("musicVolume", 5);
        }

        Intent intent = new Intent(getApplication(), ScoketServer.class);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        CrashReport.initCrashReport(getApplication(), APP_ID, true);
        try {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(getApplication());
            getApplication().bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name,
                                               IBinder service) {
                    Log.i("ypz", "binder");
                    ScoketServer.ScoketBinder binder = (ScoketServer.ScoketBinder) service;
                    // Hands the service the same intent that was used to bind, once the binder
                    // arrives.
                    binder.scoketServer().onBind(intent);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.i("ypz", "not");
                }
            }, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.i("ypz", "exB" + e.getMessage());
        }
        // Passes the application's resources through the delegate's getResources hook, then
        // applies default configuration values such as fontScale 1.
        Resources res = super.getResources(getApplication().getResources());
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        // Hotfix patches are fetched and applied without user action, and no restart prompt is
        // shown afterwards.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canAutoPatch = true;
        Beta.canNotifyUserRestart = false;
        /**
         * 补丁回调接口，可以监听补丁接收、下载、合成的回调
         */
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFileUrl) {
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // Percent is savedLength*100/totalLength in long arithmetic, e.g. 512000 of
                // 2048000 bytes gives 25, formatted after the downloading label as "25%"; a zero
                // total gives 0 instead of dividing by zero.
                String.format(Locale.getDefault(), "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength));
            }

            @Override
            public void onDownloadSuccess(String msg) {
            }

            @Override
            public void onDownloadFailure(String msg) {

            }

            @Override
            public void onApplySuccess(String msg) {
            }

            @Override
            public void onApplyFailure(String msg) {
            }

            @Override
            public void onPatchRollback() {

            }
        };
    }

    public void Buglyup() {
        Beta.autoInit = true;
        // Unlike MyApplication, no upgrade check runs automatically at startup; the other fields
        // match.
        Beta.autoCheckUpgrade = false;
        Beta.initDelay = 1 * 1000;
        Beta.largeIconId = R.drawable.mile;
        Beta.smallIconId = R.drawable.mile;
        Beta.defaultBannerId = R.drawable.mile;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        Beta.canShowUpgradeActs.add(HomeActivity.class);
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Requests a collection at every trim level.
        System.gc();
    }

    /**
     * install multiDex before install tinker
     */
    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex goes first so classes in secondary dex files can be loaded when
        // Beta.installTinker runs.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        // Registers on the real Application, as the delegate cannot receive callbacks itself.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Shuts the upgrade module down after the base class has handled termination.
        Beta.unInit();
    }

    public static final String TAG = "Tinker.SampleApplicationLike";
}
