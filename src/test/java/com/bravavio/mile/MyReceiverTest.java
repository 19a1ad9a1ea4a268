/*
 * Checks which screen a tapped push notification opens. The helper sends the notification-opened
 * broadcast with a JSON extra to the app's package, runs the main looper so the receiver handles
 * it, and returns the next activity the app started. Per the assertions, data.type 2 opens
 * MessageActivity and passes the extra along, while an empty object, type 0, or no data at all
 * opens HomeActivity.
 */
package com.bravavio.mile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bravavio.mile.message.MessageActivity;
import com.bravavio.mile.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MyReceiverTest {

    private static Intent tapNotification(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.addCategory(app.getPackageName());
        opened.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(opened);
        // The broadcast is delivered on the main looper, so that looper has to be idled for the
        // receiver to run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNotificationTapOpensHomeOrMessages() {
        Intent home = tapNotification("{}");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags must match exactly, so no other flag may be set. NEW_TASK is required when an
        // activity is started from a context that isn't an activity, such as a receiver.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals(HomeActivity.class.getName(),
                tapNotification("{\"data\":{\"type\":0}}").getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(),
                tapNotification("{\"msg\":\"新消息\"}").getComponent().getClassName());

        Intent message = tapNotification("{\"data\":{\"type\":2}}");
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        // The MessageActivity intent must carry the same JSON text, unchanged, under the same
        // extra key.
        assertEquals("{\"data\":{\"type\":2}}", message.getStringExtra("cn.jpush.android.EXTRA"));
    }
}
