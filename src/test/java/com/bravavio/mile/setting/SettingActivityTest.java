package com.bravavio.mile.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import appUtil.MyStatusUtil;
import appUtil.ScoketServer;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    @Test
    public void restoresAndStoresTheSettingsAndTellsTheGameServer() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        UserSaveDate.getSaveDate().setDate("userid", "1001");
        UserSaveDate.getSaveDate().setGameInt("musicVolume", 3);
        UserSaveDate.getSaveDate().setGameInt("effectVolume", 7);
        UserSaveDate.getSaveDate().setGameSetting("isGameVideo", true);
        UserSaveDate.getSaveDate().setGameSetting("isGameVib", false);
        SPUtils.put("screenshot", "true", app);
        final ScoketServer[] server = new ScoketServer[1];
        app.bindService(new Intent(app, ScoketServer.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                server[0] = ((ScoketServer.ScoketBinder) binder).scoketServer();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SeekBar music = (SeekBar) activity.findViewById(R.id.music_volume);
        Switch vibrate = (Switch) activity.findViewById(R.id.gamevid);
        Switch screenshot = (Switch) activity.findViewById(R.id.calsh);
        assertEquals(3, music.getProgress());
        assertEquals(7, ((SeekBar) activity.findViewById(R.id.effect_volume)).getProgress());
        assertTrue(((Switch) activity.findViewById(R.id.gamevideo)).isChecked());
        assertFalse(vibrate.isChecked());
        assertTrue(screenshot.isChecked());
        assertEquals("当前版本:v" + MyStatusUtil.getVersion(activity), ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        music.setProgress(8);
        screenshot.setChecked(false);
        ((Switch) activity.findViewById(R.id.gamevideo)).setChecked(false);
        assertEquals(8, UserSaveDate.getSaveDate().getGameInt("musicVolume"));
        assertEquals("false", SPUtils.get("screenshot", "", app));
        assertFalse(UserSaveDate.getSaveDate().getGameSetting("isGameVideo"));

        Wait.until("the game server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server[0] != null;
            }
        });
        final Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        server[0].sendGamePlayOperation(1, "MAC0001", 0);
        assertFalse(shadowOf(vibrator).isVibrating());
        vibrate.setChecked(true);
        assertTrue(UserSaveDate.getSaveDate().getGameSetting("isGameVib"));
        Wait.until("a move to vibrate", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                server[0].sendGamePlayOperation(1, "MAC0001", 0);
                return shadowOf(vibrator).isVibrating();
            }
        });
    }

    @Test
    public void aboutShowsTheCacheSizeAndATapClearsIt() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "me_cache_test.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[8192]);
        out.close();

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView size = (TextView) activity.findViewById(R.id.tv_cache);
        assertTrue(((TextView) activity.findViewById(R.id.tv_version)).getText().toString().endsWith(MyStatusUtil.getVersion(activity)));
        assertFalse(size.getText().toString().equals("0K"));

        size.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(cached.exists());
        assertEquals("0K", size.getText().toString());
    }
}
