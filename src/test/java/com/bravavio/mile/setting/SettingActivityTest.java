/*
 * Stores volumes, a game-video flag and a screenshot flag, and binds ScoketServer, then opens
 * SettingActivity. It checks that the controls show the stored values and that changing a control
 * updates the store at once. With vibration off, a game operation sent through the bound server
 * must not vibrate; after the switch is turned on, it must. A second test puts an 8 KB file in the
 * cache dir, checks that AboutActivity shows a non-zero cache size, and checks that a tap deletes
 * the file and shows "0K".
 */
package com.bravavio.mile.setting;

import static com.bravavio.mile.ui.my.Screens.text;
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

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void restoresAndStoresTheSettingsAndTellsTheGameServer() {
        UserSaveDate saved = UserSaveDate.getSaveDate();
        // These values are stored before the activity is built, so the assertions at 432 to 434
        // test restoring them.
        saved.setGameInt("musicVolume", 3);
        saved.setGameInt("effectVolume", 7);
        saved.setGameSetting("isGameVideo", true);
        SPUtils.put("screenshot", "true", app);
        final ScoketServer[] server = new ScoketServer[1];
        // BIND_AUTO_CREATE starts the service if needed. The connection fills server[0] later,
        // which is why the test waits on it at 443 before sending anything.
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
        Switch video = (Switch) activity.findViewById(R.id.gamevideo);
        Switch vibration = (Switch) activity.findViewById(R.id.gamevid);
        Switch screenshot = (Switch) activity.findViewById(R.id.calsh);
        assertEquals(3, music.getProgress());
        assertEquals(7, ((SeekBar) activity.findViewById(R.id.effect_volume)).getProgress());
        // isGameVib was never set in this test, so the vibration switch is expected to start
        // unchecked.
        assertTrue(video.isChecked() && screenshot.isChecked() && !vibration.isChecked());
        assertEquals("当前版本:v" + MyStatusUtil.getVersion(activity), text(activity, R.id.tv_version));
        // No save action follows these changes: the assertions right after them show that each
        // control's listener writes to storage immediately.
        music.setProgress(8);
        video.setChecked(false);
        screenshot.setChecked(false);
        assertEquals(8, saved.getGameInt("musicVolume"));
        assertFalse(saved.getGameSetting("isGameVideo"));
        // The screenshot setting is kept by SPUtils as the string "false", not as a boolean.
        assertEquals("false", SPUtils.get("screenshot", "", app));

        Wait.until("the game server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server[0] != null;
            }
        });
        final Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        server[0].sendGamePlayOperation(1, "MAC0001", 0);
        assertFalse(shadowOf(vibrator).isVibrating());
        vibration.setChecked(true);
        assertTrue(saved.getGameSetting("isGameVib"));
        // The operation is sent again on every poll until the vibrator reports vibrating, because
        // one send right after the switch may not be enough for it to take effect.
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
        // 8192 bytes in the app's cache dir make the displayed size non-zero before the tap.
        File cached = new File(app.getCacheDir(), "me_cache_test.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[8192]);
        out.close();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(text(activity, R.id.tv_version).endsWith(MyStatusUtil.getVersion(activity)));
        assertFalse(text(activity, R.id.tv_cache).equals("0K"));
        activity.findViewById(R.id.tv_cache).performClick();
        // Two seconds of main-looper time are idled so that delayed work started by the tap runs
        // before the file and the label are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(cached.exists());
        assertEquals("0K", text(activity, R.id.tv_cache));
    }
}
