/*
 * Opens the recharge-record screen for a saved account and waits until the list has at least two
 * rows. It then scrolls to the end and checks the two oldest rows: weekday, date, price, currency,
 * status text and colour, and the payment-method icon. RecyclerView binds only the rows on screen,
 * so the scroll and the second wait are needed before the last positions can be read.
 */
package com.bravavio.mile.bill.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * Recharge records, newest first: the oldest two are the seeded ones, a paid WeChat recharge of
 * 2018-03-12 and an unfinished Alipay one of 2018-03-13.
 */
@RunWith(AppTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void recordsShowMethodDateCostAndState() {
        // The account is saved before the activity is built, so the value is already in place when
        // setup runs.
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        final RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        final RecyclerView bill = (RecyclerView) activity.findViewById(R.id.bill);
        Wait.until("the records", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bill.getAdapter() != null && bill.getAdapter().getItemCount() >= 2;
            }
        });
        // This lookup at the activity level returns the first view with id icon in the tree, which
        // need not be a row's icon. That view must be GONE once the records have loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.icon).getVisibility());
        // The list is newest first, so last is the position of the oldest record and last - 1 is
        // the one just before it. For example, with five records these are 4 and 3.
        final int last = bill.getAdapter().getItemCount() - 1;
        bill.scrollToPosition(last);
        Wait.until("the oldest rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bill.findViewHolderForAdapterPosition(last) != null
                        && bill.findViewHolderForAdapterPosition(last - 1) != null;
            }
        });

        View paid = bill.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("周一", text(paid, R.id.weekday));
        assertEquals("03-12 08:03", text(paid, R.id.day));
        assertEquals("-6元", text(paid, R.id.price));
        assertEquals("60娃娃币", text(paid, R.id.currency));
        assertEquals("支付成功", text(paid, R.id.status));
        // The colour is compared as a resolved int, so if the colour resource's value changes,
        // this expectation follows it.
        assertEquals(activity.getResources().getColor(R.color.colorTextRed),
                ((TextView) paid.findViewById(R.id.status)).getCurrentTextColor());
        assertEquals(R.mipmap.wx, icon(paid));

        View unpaid = bill.findViewHolderForAdapterPosition(last - 1).itemView;
        assertEquals("周二", text(unpaid, R.id.weekday));
        assertEquals("-30元", text(unpaid, R.id.price));
        assertEquals("支付未完成", text(unpaid, R.id.status));
        assertEquals(R.mipmap.zfb, icon(unpaid));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the icon is
        // compared by its id rather than by its pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }
}
