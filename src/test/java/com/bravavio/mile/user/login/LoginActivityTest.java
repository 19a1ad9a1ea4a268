/*
 * Covers sign-in and sign-out. The login button runs the WeChat sign-in, which must ask for the
 * WeChat platform profile, start home, and store the openid, unionid, account, user id and name.
 * Logout from the lobby tab at index 4 must start login in a fresh task, finish home, and reset
 * the account and user id.
 */
package com.bravavio.mile.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.ui.HomeActivity;
import com.bravavio.mile.ui.main.Lobby;
import com.bravavio.mile.ui.my.MyFragment;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @Test
    public void weChatSignInLogsInAndOpensHome() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login).performClick();
        // The activity finishes once the sign-in flow has run, so waiting on that lets the later
        // checks read the stored results.
        Wait.until("the sign-in to open home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // the profile is asked of the WeChat account, not of the favourites share target
        assertEquals("getPlatformInfo WEIXIN (signs in first)", ShadowLog.getLogsForTag("UMShareAPI").get(0).msg);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        UserSaveDate saved = UserSaveDate.getSaveDate();
        assertEquals("wx_openid_1001", saved.getDate("weixin_openid"));
        assertEquals("wx_unionid_1001", saved.getDate("weixin_unionid"));
        assertEquals("acc100001", saved.getDate("account"));
        assertEquals("100001", saved.getDate("userid"));
        assertEquals("测试玩家", saved.getDate("name"));
    }

    @Test
    public void logoutFromTheMeTabClearsThePrefsAndReturnsToLogin() {
        Lobby lobby = new Lobby("acc100001");
        lobby.tab(4, MyFragment.class).getView().findViewById(R.id.exit_login).performClick();
        Intent next = lobby.started();
        // Earlier starts from the lobby are skipped until the login intent turns up.
        while (!LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = lobby.started();
        }
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(lobby.home.isFinishing());
        assertEquals("mile", UserSaveDate.getSaveDate().getDate("account"));
        assertEquals("mile", UserSaveDate.getSaveDate().getDate("userid"));
    }
}
