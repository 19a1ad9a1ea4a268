/*
 * Robolectric tests of the me tab. openMeTab saves the account, opens the home screen, waits for
 * the login reply, switches to the last tab, empties the queue of screens the lobby started and
 * returns the me fragment's view. One test checks the header against saved user data and that each
 * entry starts its own screen. The other test creates a new player through the API, binds an
 * inviter on the scanner screen and checks that the bind entry then starts nothing. It uses the
 * Screens waits.
 */
package com.bravavio.mile.ui.my;

import static com.bravavio.mile.ui.my.Screens.text;
import static com.bravavio.mile.ui.my.Screens.untilFinishing;
import static com.bravavio.mile.ui.my.Screens.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.bill.wawa.WawaBillActivity;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.mile.games.record.GameRecordActivity;
import com.bravavio.mile.invite.InviteActivity;
import com.bravavio.mile.invite.scanneiInviter.ScannerInviterActivity;
import com.bravavio.mile.message.MessageActivity;
import com.bravavio.mile.myintegral.MyIntegralActivity;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.setting.SettingActivity;
import com.bravavio.mile.trophy.TrophyActivity;
import com.bravavio.mile.ui.HomeActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.feedback.FeedbackActivity;
import com.bravavio.mile.user.myorder.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MyFragmentTest {

    /**
     * Set by openMeTab; the tests read started screens from its shadow.
     */
    private HomeActivity home;

    /** Opens the home screen, waits for its login (which writes "invitor") and shows the me tab. */
    private View openMeTab(String account) {
        UserSaveDate.getSaveDate().setDate("account", account);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Wait.until("the login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The login reply writes "invitor", so the wait ends once it no longer holds
                // "mile".
                return !"mile".equals(UserSaveDate.getSaveDate().getDate("invitor"));
            }
        });
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.rg_main);
        // The last radio button is the me tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so after this loop the queue holds only
        // screens started by the tests' own clicks.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the lobby started
        }
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    @Test
    public void headerShowsTheUserAndEachEntryOpensItsScreen() {
        View me = openMeTab("acc100001");
        UserSaveDate saved = UserSaveDate.getSaveDate();
        assertEquals("测试玩家 100001 " + saved.getDate("coins") + " " + saved.getDate("score"), text(me, R.id.myname_tv_myacticity)
                + " " + text(me, R.id.userid) + " " + text(me, R.id.currency) + " " + text(me, R.id.integral));
        // Pairs with screens by index: entries[i] must start screens[i], for example R.id.c starts
        // PayActivity. The two arrays must stay the same length and order.
        int[] entries = {R.id.mywawa, R.id.Ly_service, R.id.c, R.id.mydd, R.id.wawabill, R.id.myintegral, R.id.invite,
                R.id.message, R.id.setting, R.id.feedback, R.id.address, R.id.ClientLog};
        Class<?>[] screens = {TrophyActivity.class, ServiceActivity.class, PayActivity.class, MyOrderActivity.class,
                WawaBillActivity.class, MyIntegralActivity.class, InviteActivity.class, MessageActivity.class,
                SettingActivity.class, FeedbackActivity.class, CheckAddressActivity.class, GameRecordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            me.findViewById(entries[i]).performClick();
            // Each click starts one screen and the check consumes it, so the next click is checked
            // on its own.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bindInviterOpensForANewPlayerOnlyUntilTheyBind() throws Exception {
        // The nanoTime suffix gives a new unionid each run, so createUser makes a player who has
        // never bound an inviter.
        String unionid = "me_union_" + System.nanoTime();
        // Runs the create call synchronously and uses the account from the reply body to sign in.
        View me = openMeTab(NetClient.getNetClient().getMainNet().createUser(unionid, "me_open_" + unionid, "token")
                .execute().body().getAccount());
        // A fresh player has "0" as inviter, which is what makes the bind entry open the scanner.
        assertEquals("0", UserSaveDate.getSaveDate().getDate("invitor"));
        me.findViewById(R.id.sinvite).performClick();
        Intent bind = shadowOf(home).getNextStartedActivity();
        assertEquals(ScannerInviterActivity.class.getName(), bind.getComponent().getClassName());

        // The scanner is built from the intent the me tab started, and 100001 is entered as the
        // inviter's id.
        ScannerInviterActivity scanner = Robolectric.buildActivity(ScannerInviterActivity.class, bind).setup().get();
        ((EditText) scanner.findViewById(R.id.et)).setText("100001");
        scanner.findViewById(R.id.btn_bind).performClick();
        untilFinishing(scanner);
        untilToast("绑定成功获得50娃娃币");
        me.findViewById(R.id.sinvite).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // The second tap answers with a toast and no screen, because the player is now bound.
        untilToast("您已经绑定过好友了");
    }
}
