/*
 * Starts the app process. onCreate stores a static context for getContext, initializes image
 * loading, the saved-settings store and system parameters, then configures and starts upgrade and
 * crash reporting. It seeds default game settings on first use, registers social share keys,
 * starts the push service, binds to ScoketServer and hands it the bind intent once connected, and
 * finally resets the resource configuration to defaults.
 */
package com.bravavio.mile;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.os.IBinder;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import appUtil.GameServer;
import appUtil.ScoketServer;
import appUtil.SystemParams;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.bravavio.mile.ui.HomeActivity;
import com.bravavio.mile.user.UserSaveDate;

public class MyApplication extends MultiDexApplication {
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";
    private ScoketServer scoketServer;
    private GameServer gameServer;
    public static Context mContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Fresco.initialize(MyApplication.this);
        UserSaveDate.init(MyApplication.this);
        SystemParams.init(MyApplication.this);
        // Runs before Bugly.init so the Beta upgrade fields are already set when it starts.
        Buglyup();

        Bugly.init(getApplicationContext(), APP_ID, true);
        // Seeding runs only while "isUsed" reads false and sets it true along with the defaults:
        // music, background and video on, vibration off, both volumes at 5.
        if (!UserSaveDate.getSaveDate().getGameSetting("isUsed")) {
            UserSaveDate.getSaveDate().setGameSetting("isUsed", true);
            UserSaveDate.getSaveDate().setGameSetting("isMusicBg", true);
            UserSaveDate.getSaveDate().setGameSetting("isGameBg", true);
            UserSaveDate.getSaveDate().setGameSetting("isGameVideo", true);
            UserSaveDate.getSaveDate().setGameSetting("isGameVib", false);
            UserSaveDate.getSaveDate().setGameInt("effectVolume", 5);
            UserSaveDate.getSaveDate().setGameInt("musicVolume", 5);
        }
        // Built outside the try because the connection callback captures it and passes the same
        // intent on to the service.
        Intent intent = new Intent(this, ScoketServer.class);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        CrashReport.initCrashReport(getApplicationContext(), APP_ID, true);
        try {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            this.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name,
                                               IBinder service) {
                    Log.i("ypz", "binder");
                    // The cast holds only if ScoketServer's onBind returns a ScoketBinder; the
                    // next call then invokes the service's onBind directly with the bind intent.
                    ScoketServer.ScoketBinder binder = (ScoketServer.ScoketBinder) service;
                    binder.scoketServer().onBind(intent);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.i("ypz", "not");
                }
            }, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // Failures from push setup or binding are logged and dropped, so startup still reaches
            // the resource reset.
            Log.i("ypz", "exB" + e.getMessage());
        }
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // setToDefaults resets the fields, e.g. fontScale becomes 1, so the resources ignore the
        // system font-size setting.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        System.gc();
    }

    public void Buglyup() {
        // Automatic init and upgrade check, a 1000 ms start delay, downloads to the public
        // Downloads folder, and upgrade prompts shown only over HomeActivity.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        Beta.initDelay = 1 * 1000;
        Beta.largeIconId = R.drawable.mile;
        Beta.smallIconId = R.drawable.mile;
        Beta.defaultBannerId = R.drawable.mile;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        Beta.canShowUpgradeActs.add(HomeActivity.class);
    }
}
