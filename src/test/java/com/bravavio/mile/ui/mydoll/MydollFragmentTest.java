package com.bravavio.mile.ui.mydoll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.ui.HomeActivity;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MydollFragmentTest {

    private static final String SHOP = System.getProperty("mile.api.url") + "duiba?account=acc1001";

    @Test
    public void thePointsShopLoadsItsUrlRefreshesAndGoesBack() {
        UserSaveDate.getSaveDate().setDate("account", "acc1001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MydollFragment shop = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MydollFragment) {
                shop = (MydollFragment) f;
            }
        }
        final WebView web = (WebView) shop.getView().findViewById(R.id.webView);
        Callable<Boolean> loaded = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SHOP.equals(shadowOf(web).getLastLoadedUrl());
            }
        };
        Wait.until("the shop page", loaded);

        web.loadUrl(System.getProperty("mile.api.url") + "duiba/item");
        shop.onRefresh();
        Wait.until("the shop page again", loaded);

        shadowOf(web).setCanGoBack(true);
        shop.getView().findViewById(R.id.title_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
