/*
 * Opens the web game screen with a game URL built from the mile.api.url system property and checks
 * that the WebView loaded exactly that URL. It then calls the two JavaScript bridge objects
 * directly from Java: the one registered as android1 opens the pay screen through kTopup, and the
 * one registered as android finishes the activity through back.
 */
package com.bravavio.mile.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppTestRunner.class)
public class CattleGameWebActivityTest {

    @Test
    public void loadsTheGameAndItsBridgeTopsUpAndGoesBack() {
        // The URL goes in under the cattleUrl extra and must reach the WebView unchanged.
        String url = System.getProperty("mile.api.url") + "h5_game?roomid=MAC0006&account=acc100001&version=newpackage";
        CattleGameWebActivity activity = Robolectric.buildActivity(CattleGameWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CattleGameWebActivity.class).putExtra("cattleUrl", url))
                .setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals(url, web.getLastLoadedUrl());

        ((CattleGameWebActivity.JsInteration1) web.getJavascriptInterface("android1")).kTopup();
        assertEquals(PayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((CattleGameWebActivity.JsInteration) web.getJavascriptInterface("android")).back();
        assertTrue(activity.isFinishing());
    }
}
