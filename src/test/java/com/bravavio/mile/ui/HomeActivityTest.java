package com.bravavio.mile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.ui.main.MainFragment;
import com.bravavio.mile.ui.my.MyFragment;
import com.bravavio.mile.ui.mydoll.MydollFragment;
import com.bravavio.mile.ui.mywawa.MyWawaFragment;
import com.bravavio.mile.ui.ranking.RankingFragment;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class HomeActivityTest {

    @Test
    public void theTabsShowOneFragmentEachAndBackTwiceExits() {
        UserSaveDate.getSaveDate().setDate("account", "acc1001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Class<?>[] order = {MainFragment.class, RankingFragment.class, MydollFragment.class,
                MyWawaFragment.class, MyFragment.class};
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.rg_main);
        assertEquals(order.length, tabs.getChildCount());
        for (int tab = 0; tab < order.length; tab++) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                for (int i = 0; i < order.length; i++) {
                    if (order[i] == f.getClass()) {
                        assertEquals(f.getClass().getSimpleName() + " on tab " + tab, i == tab, !f.isHidden());
                    }
                }
            }
        }

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
