/*
 * Opens the profile activity with a stored account, user id, name, coins, score and WeChat uid. It
 * checks that the header shows these values and that each of eleven menu entries starts its own
 * screen. It also checks that logout resets the stored WeChat uid, starts login in a fresh task
 * and finishes the profile.
 */
package com.bravavio.mile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.bill.wawa.WawaBillActivity;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.mile.invite.InviteActivity;
import com.bravavio.mile.invite.scanneiInviter.ScannerInviterActivity;
import com.bravavio.mile.message.MessageActivity;
import com.bravavio.mile.myintegral.MyIntegralActivity;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.setting.SettingActivity;
import com.bravavio.mile.trophy.TrophyActivity;
import com.bravavio.mile.user.feedback.FeedbackActivity;
import com.bravavio.mile.user.login.LoginActivity;
import com.bravavio.mile.user.myorder.MyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The profile screen opened from the older lobby: its header, its menu (joined by android:onClick) and logout. */
@RunWith(AppTestRunner.class)
public class MyActivityTest {

    private MyActivity my;

    /**
     * This runs before each test, so both tests see the same stored user. The values must be
     * written before the activity is built, because the header is asserted right after setup.
     */
    @Before
    public void open() {
        UserSaveDate saved = UserSaveDate.getSaveDate();
        saved.setDate("account", "acc100001");
        saved.setDate("userid", "100001");
        saved.setDate("name", "测试玩家");
        saved.setDate("coins", "500");
        saved.setDate("score", "300");
        saved.setDate("weixin_uid", "wx_openid_1001");
        my = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) my.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndEachEntryOpensItsScreen() {
        assertEquals("测试玩家", text(R.id.myname_tv_myacticity));
        assertEquals("100001", text(R.id.userid));
        assertEquals("500", text(R.id.currency));
        assertEquals("300", text(R.id.integral));

        // The two arrays pair by index: entry i must open screens[i], so a new menu item needs an
        // entry in both arrays at the same position.
        int[] entries = {R.id.c, R.id.address, R.id.wawabill, R.id.mywawa, R.id.mydd, R.id.invite, R.id.sinvite,
                R.id.feedback, R.id.message, R.id.setting, R.id.myintegral};
        Class<?>[] screens = {PayActivity.class, CheckAddressActivity.class, WawaBillActivity.class,
                TrophyActivity.class, MyOrderActivity.class, InviteActivity.class, ScannerInviterActivity.class,
                FeedbackActivity.class, MessageActivity.class, SettingActivity.class, MyIntegralActivity.class};
        for (int i = 0; i < entries.length; i++) {
            my.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched
            // against its own start and not against an earlier one.
            assertEquals(screens[i].getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutForgetsTheWeixinUidAndOpensLoginClearingTheTask() {
        my.findViewById(R.id.exit_login).performClick();
        // After logout the uid reads back as "mile", as the account and user id do in the login
        // test.
        assertEquals("mile", UserSaveDate.getSaveDate().getDate("weixin_uid"));
        Intent login = shadowOf(my).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the login intent fails this check.
        // Together these flags clear the old task, so back cannot return to the profile.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(my.isFinishing());
    }
}
