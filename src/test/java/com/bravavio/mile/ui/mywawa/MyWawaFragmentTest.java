/*
 * Exercises the dolls tab of the home screen. With no doll checked, the exchange and shipments
 * buttons refuse with a toast; with one doll checked, shipping opens with just that doll. The tab
 * is found by scanning the fragment manager after clicking the fourth radio button and idling the
 * main looper. The test then waits for the doll list and drains the started-intent queue, so only
 * the buttons' starts are seen. A second lobby built anew checks that the checked state is not
 * carried over.
 */
package com.bravavio.mile.ui.mywawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.trophy.TrophyActivityTest;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.trophy.shipments.ShipmentsActivity;
import com.bravavio.mile.ui.HomeActivity;
import com.bravavio.mile.ui.main.Lobby;
import com.bravavio.mile.ui.mydoll.adapter.MydollAdapter;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(AppTestRunner.class)
public class MyWawaFragmentTest {

    @Test
    public void withNothingCheckedBothButtonsToastElseShippingOpensWithTheDolls() {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.rg_main);
        ((RadioButton) tabs.getChildAt(3)).performClick();
        // Idling runs the work posted by the tab click, so the fragment list holds the tab when it
        // is scanned.
        shadowOf(Looper.getMainLooper()).idle();
        MyWawaFragment tab = null;
        // If no MyWawaFragment is found, tab stays null and the next line throws; if several are
        // found, the last one wins.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyWawaFragment) {
                tab = (MyWawaFragment) f;
            }
        }
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        MydollAdapter adapter = TrophyActivityTest.awaitDolls(list);
        ShadowActivity shadow = shadowOf(home);
        // Each call removes one intent, so the loop empties the queue and the later null checks
        // see only what the buttons start.
        while (shadow.getNextStartedActivity() != null) {
            // drops what the lobby started
        }

        for (int button : new int[]{R.id.exchange, R.id.shipments}) {
            ShadowToast.reset();
            tab.getView().findViewById(button).performClick();
            assertEquals("请选择你要操作的娃娃列表否则无法发货或者兑换", ShadowToast.getTextOfLatestToast());
            assertNull(shadow.getNextStartedActivity());
        }

        // Tapping the checkbox of list child 1 must select adapter item 0, as the good_id check
        // below requires.
        TrophyActivityTest.tapChild(list, 1, R.id.checkbox);
        tab.getView().findViewById(R.id.shipments).performClick();
        // Shipping is started for a result, so its intent is read from the for-result queue and
        // not the plain one.
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(ShipmentsActivity.class.getName(), next.intent.getComponent().getClassName());
        List<Trophy> sent = next.intent.getParcelableArrayListExtra("data_ss");
        assertEquals(1, sent.size());
        assertEquals(adapter.getItem(0).getGood_id(), sent.get(0).getGood_id());

        // the tab of a home opened anew shows every doll unchecked, so it sends none
        MyWawaFragment again = new Lobby("acc100001").tab(3, MyWawaFragment.class);
        TrophyActivityTest.awaitDolls((RecyclerView) again.getView().findViewById(R.id.recyclerview));
        ShadowToast.reset();
        again.getView().findViewById(R.id.shipments).performClick();
        assertEquals("请选择你要操作的娃娃列表否则无法发货或者兑换", ShadowToast.getTextOfLatestToast());
    }
}
