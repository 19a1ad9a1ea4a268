/*
 * Robolectric tests of the home screen, run through AppTestRunner. The first test signs in through
 * Lobby, switches to every tab and checks that only that tab's fragment is visible, then checks
 * that the first back press shows a toast and leaves the screen open and the second finishes it.
 * The second test recreates the home screen and checks that the restored fragment manager holds
 * exactly one fragment per tab, with one of them shown.
 */
package com.bravavio.mile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.ui.main.Lobby;
import com.bravavio.mile.ui.main.MainFragment;
import com.bravavio.mile.ui.my.MyFragment;
import com.bravavio.mile.ui.mydoll.MydollFragment;
import com.bravavio.mile.ui.mywawa.MyWawaFragment;
import com.bravavio.mile.ui.ranking.RankingFragment;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTabShowsItsFragmentOnlyAndBackTwiceExits() {
        Lobby lobby = new Lobby("acc100001");
        // The list index is the tab's position in the radio group, and the test relies on that
        // when it compares with tab.
        List<Class<? extends Fragment>> order = Arrays.asList(MainFragment.class, RankingFragment.class,
                MydollFragment.class, MyWawaFragment.class, MyFragment.class);
        // Runs from the last tab down to the first, so tab 0 (already shown by Lobby's
        // constructor) is reached again from tab 1 rather than staying untouched.
        for (int tab = order.size() - 1; tab >= 0; tab--) {
            lobby.tab(tab, order.get(tab));
            for (Fragment f : lobby.home.getSupportFragmentManager().getFragments()) {
                // Skips any fragment in the manager that is not one of the five tab types.
                if (order.contains(f.getClass())) {
                    // Visible exactly when its index matches the current tab: on tab 2,
                    // MydollFragment must be shown and the other four hidden.
                    assertEquals(f.getClass().getSimpleName() + " on tab " + tab, order.indexOf(f.getClass()) == tab, !f.isHidden());
                }
            }
        }

        lobby.home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(lobby.home.isFinishing());
        lobby.home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(lobby.home.isFinishing());
    }

    @Test
    public void aRecreatedHomeKeepsOneFragmentForEachTab() {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.recreate();
        // Runs the work posted on the main looper during recreation, such as restoring fragments,
        // before they are counted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        int tabs = 0;
        int shown = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment || f instanceof RankingFragment || f instanceof MydollFragment
                    || f instanceof MyWawaFragment || f instanceof MyFragment) {
                tabs++;
                shown += f.isHidden() ? 0 : 1;
            }
        }
        // More than five would mean the restored fragments and freshly added ones both ended up in
        // the manager.
        assertEquals(5, tabs);
        assertEquals(1, shown);
    }
}
