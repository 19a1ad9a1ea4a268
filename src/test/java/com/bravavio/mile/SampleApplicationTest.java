/*
 * Tests app start-up under Robolectric. The first test checks the manifest's Application class,
 * its static context, the Fresco setup and the single bound service connection. It then waits for
 * the service's log lines, builds the launcher LoginActivity and checks its login button. The
 * second test checks the first-run defaults in UserSaveDate, and checks that calling onCreate
 * again keeps changed values instead of writing the defaults back.
 */
package com.bravavio.mile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class SampleApplicationTest {

    @Test
    public void startsThroughTheManifestAndShowsLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SampleApplication);
        assertSame(app, SampleApplicationLike.mContext);
        assertTrue(Fresco.hasBeenInitialized());
        // There must be exactly one service connection, so a second bind makes this assertion
        // fail.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // the real socket service was created, set up its socket and handed its binder to the app
        Wait.until("the socket service", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean set = false;
                boolean bound = false;
                // Wait.until runs this again after each idle of the looper. Both flags are
                // recomputed from the full log every time, so the order in which the two messages
                // appear doesn't matter.
                for (LogItem item : ShadowLog.getLogsForTag("ypz")) {
                    set |= ".....................Set".equals(item.msg);
                    bound |= "binder".equals(item.msg);
                }
                return set && bound;
            }
        });

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        Button button = (Button) login.findViewById(R.id.login);
        // isShown requires the button and every one of its ancestors to be visible, not only the
        // button itself.
        assertTrue(button.isShown());
        assertEquals("微信登录", button.getText().toString());
    }

    @Test
    public void firstRunDefaultsAreWrittenOnceAndALaterStartKeepsChanges() {
        UserSaveDate saved = UserSaveDate.getSaveDate();
        assertTrue(saved.getGameSetting("isUsed"));
        assertTrue(saved.getGameSetting("isMusicBg"));
        assertTrue(saved.getGameSetting("isGameBg"));
        assertTrue(saved.getGameSetting("isGameVideo"));
        assertFalse(saved.getGameSetting("isGameVib"));
        assertEquals(5, saved.getGameInt("effectVolume"));
        assertEquals(5, saved.getGameInt("musicVolume"));

        // Three values are moved away from their defaults, and effectVolume is left untouched as a
        // control.
        saved.setGameSetting("isMusicBg", false);
        saved.setGameSetting("isGameVib", true);
        saved.setGameInt("musicVolume", 2);
        // Runs onCreate a second time on the same Application, as a later start over the same
        // stored preferences would, so the defaults must not be written again.
        RuntimeEnvironment.getApplication().onCreate();

        saved = UserSaveDate.getSaveDate();
        assertFalse(saved.getGameSetting("isMusicBg"));
        assertTrue(saved.getGameSetting("isGameVib"));
        assertEquals(2, saved.getGameInt("musicVolume"));
        // effectVolume is still 5, which shows that a default nobody changed also survives the
        // second start.
        assertEquals(5, saved.getGameInt("effectVolume"));
    }
}
