package com.bravavio.mile.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MyFragmentTest {

    /** Opens the home screen for the account, waits for its login (which writes "invitor") and shows the me tab. */
    private static View openMeTab(HomeActivity[] home, String account) {
        UserSaveDate.getSaveDate().setDate("account", account);
        home[0] = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Wait.until("the login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"mile".equals(UserSaveDate.getSaveDate().getDate("invitor"));
            }
        });
        RadioGroup tabs = (RadioGroup) home[0].findViewById(R.id.rg_main);
        ((RadioButton) tabs.getChildAt(tabs.getChildCount() - 1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(home[0]);
        while (shadow.getNextStartedActivity() != null) {
            // drops what the lobby started
        }
        for (Fragment f : home[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    private static String text(View me, int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheUserAndEachEntryOpensItsScreen() {
        HomeActivity[] home = new HomeActivity[1];
        View me = openMeTab(home, "acc1001");
        UserSaveDate saved = UserSaveDate.getSaveDate();
        assertEquals("测试玩家", text(me, R.id.myname_tv_myacticity));
        assertEquals("1001", text(me, R.id.userid));
        assertEquals(saved.getDate("coins"), text(me, R.id.currency));
        assertEquals(saved.getDate("score"), text(me, R.id.integral));

        int[] entries = {R.id.mywawa, R.id.Ly_service, R.id.c, R.id.mydd, R.id.wawabill, R.id.myintegral, R.id.invite,
                R.id.message, R.id.setting, R.id.feedback, R.id.address, R.id.ClientLog};
        Class<?>[] screens = {TrophyActivity.class, ServiceActivity.class, PayActivity.class, MyOrderActivity.class,
                WawaBillActivity.class, MyIntegralActivity.class, InviteActivity.class, MessageActivity.class,
                SettingActivity.class, FeedbackActivity.class, CheckAddressActivity.class, GameRecordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            me.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home[0]).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bindInviterOpensForANewPlayerOnlyUntilTheyBind() throws Exception {
        String unionid = "me_union_" + System.nanoTime();
        String account = NetClient.getNetClient().getMainNet().createUser(unionid, "me_open_" + unionid, "token")
                .execute().body().getAccount();
        HomeActivity[] home = new HomeActivity[1];
        View me = openMeTab(home, account);
        assertEquals("0", UserSaveDate.getSaveDate().getDate("invitor"));

        me.findViewById(R.id.sinvite).performClick();
        Intent bind = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(ScannerInviterActivity.class.getName(), bind.getComponent().getClassName());
        final ScannerInviterActivity scanner = Robolectric.buildActivity(ScannerInviterActivity.class, bind).setup().get();
        ((EditText) scanner.findViewById(R.id.et)).setText("1001");
        scanner.findViewById(R.id.btn_bind).performClick();
        Wait.until("the inviter to be bound", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scanner.isFinishing();
            }
        });
        assertEquals("绑定成功获得50娃娃币", ShadowToast.getTextOfLatestToast());

        me.findViewById(R.id.sinvite).performClick();
        assertNull(shadowOf(home[0]).getNextStartedActivity());
        assertEquals("您已经绑定过好友了", ShadowToast.getTextOfLatestToast());
    }
}
