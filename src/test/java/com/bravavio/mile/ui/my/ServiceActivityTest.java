/*
 * Drives the service web screen under Robolectric. It checks that the page loaded over https. It
 * then checks that the back key steps back through the web history instead of closing the screen
 * while history exists, and that the return button finishes the activity.
 */
package com.bravavio.mile.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppTestRunner.class)
public class ServiceActivityTest {

    @Test
    public void backWalksTheWebHistoryAndTheButtonCloses() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wb_service));
        assertTrue(web.getLastLoadedUrl().startsWith("https://"));
        // History is faked through the shadow, so goBack is only counted and no page is actually
        // navigated.
        web.setCanGoBack(true);
        // A full press, down then up, must produce exactly one goBack and must leave the activity
        // open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_retun).performClick();
        assertTrue(activity.isFinishing());
    }
}
