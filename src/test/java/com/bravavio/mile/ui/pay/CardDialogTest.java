/*
 * Drives the week and month card offers on the recharge screen, with wc_day and mc_day both stored
 * as 0. After the offer prices load, each card opens a dialog fragment found by its tag. The
 * dialog's texts and highlighted line are checked, then its buy button hands off to the pay screen
 * of the chosen method. With the default method the week card leads to WeChat with item 301; after
 * the zfb button is tapped, the month card leads to AliPay with item 302.
 */
package com.bravavio.mile.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.pay.AliPayActivity;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** The week and month card offers from the recharge screen, each paid by the chosen method. */
@RunWith(AppTestRunner.class)
public class CardDialogTest {

    @Test
    public void cardOfferPaysByTheChosenMethod() {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        UserSaveDate.getSaveDate().setDate("userid", "100001");
        UserSaveDate.getSaveDate().setDate("wc_day", "0");
        UserSaveDate.getSaveDate().setDate("mc_day", "0");
        final PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        // The offers fill in asynchronously, so waiting on the month price text keeps the dialogs
        // from being opened before their data is there.
        Wait.until("card offers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.tv_howmuchmonth)).length() > 0;
            }
        });

        View week = open(activity, R.id.Rl_weekcard, "week");
        assertEquals("¥ 30", ((TextView) week.findViewById(R.id.tv_howmuchweek)).getText().toString());
        assertEquals("( 送50币/天 )", ((TextView) week.findViewById(R.id.tv_wcgift)).getText().toString());
        LinearLayout lines = (LinearLayout) week.findViewById(R.id.Ly_text);
        assertEquals(3, lines.getChildCount());
        Spanned line = (Spanned) ((TextView) lines.getChildAt(0)).getText();
        assertEquals("购买立得300娃娃币", line.toString());
        // Exactly one coloured span is expected on the first line, and it must use the violet
        // colour resource.
        ForegroundColorSpan[] spans = line.getSpans(0, line.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(activity.getResources().getColor(R.color.colorViolet), spans[0].getForegroundColor());
        week.findViewById(R.id.btn_purchasenow).performClick();
        assertPayScreen(activity, WXEntryActivity.class, "301");

        // Switching the pay method here, before the month card opens, is what the AliPay assertion
        // at the end depends on.
        activity.findViewById(R.id.zfb).performClick();
        View month = open(activity, R.id.Rl_monthcard, "month");
        assertEquals("¥ 98", ((TextView) month.findViewById(R.id.tv_mchowmuch)).getText().toString());
        assertEquals("  980", ((TextView) month.findViewById(R.id.tv_maxtormcth)).getText().toString());
        month.findViewById(R.id.btn_purchasenow).performClick();
        assertPayScreen(activity, AliPayActivity.class, "302");
    }

    /**
     * Clicks a card, then runs the pending fragment transactions so the dialog shown by that click
     * is attached. Without that flush, findFragmentByTag could still return null, because a
     * dialog's show commits asynchronously.
     */
    private static View open(PayActivity activity, int card, String tag) {
        activity.findViewById(card).performClick();
        activity.getFragmentManager().executePendingTransactions();
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * Pops the next started intent, so each call consumes one start. It checks the target screen,
     * the item id and that PayType is 0; the default of -1 makes a missing extra fail.
     */
    private static void assertPayScreen(PayActivity activity, Class<?> screen, String itemId) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(itemId, next.getStringExtra("item_id"));
        assertEquals(0, next.getIntExtra("PayType", -1));
    }
}
