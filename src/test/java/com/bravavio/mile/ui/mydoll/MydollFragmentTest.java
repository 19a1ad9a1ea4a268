/*
 * Checks the points shop tab of the lobby. Its web view must load the API base URL plus the duiba
 * path with the signed-in account. A refresh must reload that same URL after the page was moved
 * away, and the title back button must step back in the web history.
 */
package com.bravavio.mile.ui.mydoll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.ui.main.Lobby;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MydollFragmentTest {

    @Test
    public void thePointsShopLoadsItsUrlRefreshesAndGoesBack() {
        MydollFragment shop = new Lobby("acc100001").tab(2, MydollFragment.class);
        final WebView web = (WebView) shop.getView().findViewById(R.id.webView);
        Callable<Boolean> loaded = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (System.getProperty("mile.api.url") + "duiba?account=acc100001").equals(shadowOf(web).getLastLoadedUrl());
            }
        };
        Wait.until("the shop page", loaded);
        // Loading a blank page first makes the second wait prove that the refresh reloaded the
        // shop, since otherwise the last URL would already match.
        web.loadUrl("about:blank");
        shop.onRefresh();
        Wait.until("the shop page again", loaded);

        shadowOf(web).setCanGoBack(true);
        shop.getView().findViewById(R.id.title_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
