/*
 * Covers the two invite screens. The first test checks that the signed-in id is shown one digit
 * per view, that the saved invite message is shown, and that sharing writes the card image. The
 * second test sends three codes through the bind button and checks the toast each one gets.
 */
package com.bravavio.mile.invite;

import static com.bravavio.mile.ui.my.Screens.signIn;
import static com.bravavio.mile.ui.my.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.EditText;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.invite.scanneiInviter.ScannerInviterActivity;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(AppTestRunner.class)
public class InviteActivityTest {

    @Test
    public void showsTheIdDigitsAndTheMessageAndSharesTheCard() {
        signIn("100001");
        UserSaveDate.getSaveDate().setDate("invitor_msg", "填写好友的邀请码");
        // The card is deleted first, so the exists check at the end proves that the share click
        // itself wrote the file.
        File card = new File(Environment.getExternalStorageDirectory(), "aiqu_share.png");
        card.delete();
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Six views each hold one digit; joined in order bg1 to bg6 they must spell the six-digit
        // id "100001".
        assertEquals("100001", text(activity, R.id.bg1) + text(activity, R.id.bg2) + text(activity, R.id.bg3) + text(activity, R.id.bg4)
                + text(activity, R.id.bg5) + text(activity, R.id.bg6));
        assertEquals("填写好友的邀请码", text(activity, R.id.tv_mes));
        activity.findViewById(R.id.btn_share).performClick();
        assertTrue(card.exists());
    }

    @Test
    public void checksTheCodeBeforeBinding() {
        signIn("100003");
        ScannerInviterActivity activity = Robolectric.buildActivity(ScannerInviterActivity.class).setup().get();
        EditText code = (EditText) activity.findViewById(R.id.et);
        activity.findViewById(R.id.btn_bind).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        code.setText("abc");
        activity.findViewById(R.id.btn_bind).performClick();
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        // A rejected format must leave the screen open so the user can retype the code.
        assertFalse(activity.isFinishing());
        code.setText("100003");
        activity.findViewById(R.id.btn_bind).performClick();
        assertEquals("绑定失败，不可以绑定自己的id", ShadowToast.getTextOfLatestToast());
        // Unlike the format errors, a failed bind against the user's own id closes the screen.
        assertTrue(activity.isFinishing());
    }
}
