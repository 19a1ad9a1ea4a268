/*
 * Starts PayActivity with a zero balance and zero card days stored, then waits until the screen
 * shows values loaded for shop 2: four coin packs, a balance and the week-card days. It checks
 * those values and the card offer texts. It then taps the first pack under the default pay method
 * and under Alipay (zfb), checking each time which pay screen was started and with which extras.
 * Finally it checks that the subhead opens RechargeActivity.
 */
package com.bravavio.mile.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.bill.recharge.RechargeActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * The recharge screen: shop 2's coin packs and card offers, the balance and card days after
 * login, a pack opening the pay screen of the chosen method, and the subhead opening the records.
 */
@RunWith(AppTestRunner.class)
public class PayActivityTest {

    @Test
    public void packsOpenThePayScreenOfTheChosenMethod() {
        // The stored values of 0 let the later assertions prove that the balance and the day
        // counts shown come from the server, not from storage.
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        UserSaveDate.getSaveDate().setDate("userid", "100001");
        UserSaveDate.getSaveDate().setDate("coins", "0");
        UserSaveDate.getSaveDate().setDate("wc_day", "0");
        UserSaveDate.getSaveDate().setDate("mc_day", "0");
        final PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        final RecyclerView packs = (RecyclerView) activity.findViewById(R.id.recycleView);
        final TextView currency = (TextView) activity.findViewById(R.id.currency);
        final TextView wcday = (TextView) activity.findViewById(R.id.tv_wcday);

        Wait.until("coin packs, balance and card days", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All four conditions are needed because the adapter, the first bound row, the
                // balance and the card days each arrive separately and asynchronously.
                return packs.getAdapter() != null && packs.getAdapter().getItemCount() == 4
                        && packs.findViewHolderForAdapterPosition(0) != null && currency.length() > 0
                        && wcday.getText().toString().equals("剩余5天");
            }
        });
        // The stored coins started as "0". Here they equal the text on screen and that text is not
        // "0", so the screen both shows the fetched balance and writes it back to UserSaveDate.
        assertEquals(UserSaveDate.getSaveDate().getDate("coins"), currency.getText().toString());
        assertNotEquals("0", currency.getText().toString());
        assertEquals("未开通", text(activity, R.id.tv_mcday));
        assertEquals("周卡", text(activity, R.id.tv_textweek));
        assertEquals("¥ 30", text(activity, R.id.tv_howmuchweek));
        assertEquals("( 送100币/天 )", text(activity, R.id.tv_giftMonth));

        View pack = packs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("60娃娃币", text(pack, R.id.check));
        assertEquals("¥6", text(pack, R.id.item_money));
        // With no method picked yet, tapping the pack's check1 opens WXEntryActivity; after zfb at
        // 334 the same tap opens AliPayActivity.
        pack.findViewById(R.id.check1).performClick();
        assertPayScreen(activity, WXEntryActivity.class);
        // Idling the main looper runs the posted work before the checkbox state is read. The
        // holder is looked up again rather than reusing the pack view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check1)).isChecked());

        // Switching the method rebinds the rows, so the old holder may be stale; the test waits
        // for position 0 again and taps the newly bound row.
        activity.findViewById(R.id.zfb).performClick();
        Wait.until("rows bound again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return packs.findViewHolderForAdapterPosition(0) != null;
            }
        });
        packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check1).performClick();
        assertPayScreen(activity, AliPayActivity.class);

        activity.findViewById(R.id.subhead).performClick();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so successive calls check the started
     * screens in order. The first pack always sends item 201 with PayType 0.
     */
    private static void assertPayScreen(PayActivity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("item_id"));
        assertEquals(0, next.getIntExtra("PayType", -1));
    }

    /**
     * The two overloads read a TextView's text, one by id from the activity and one from a row
     * view.
     */
    private static String text(PayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
