/*
 * Drives the coin-bill screen against the backend. One test saves an account and a coin count,
 * waits for the list to load, scrolls to the two oldest rows and checks their type, date and
 * signed amount. It then triggers a refresh and waits for a new adapter. The other test uses an
 * account the backend refuses and expects the empty view to replace the list. UserSaveDate is
 * always written before the activity is built.
 */
package com.bravavio.mile.bill.wawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * Coin bills, newest first (the oldest two are the seeded recharge of 60 and game spend of 20),
 * a refresh, and the empty view when the backend refuses the list.
 */
@RunWith(AppTestRunner.class)
public class WawaBillActivityTest {

    @Test
    public void billsShowSignedAmountsAndRefresh() {
        // The account decides whose bills come back; the coin count of 500 only feeds the header
        // text checked just below.
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        UserSaveDate.getSaveDate().setDate("coins", "500");
        final WawaBillActivity activity = Robolectric.buildActivity(WawaBillActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleView);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.Sw_Wawabi);
        assertEquals("500", ((TextView) activity.findViewById(R.id.currency)).getText().toString());
        // Both conditions are needed: the spinner must be stopped and at least two rows present,
        // because the checks below index the last two positions.
        Wait.until("the bills", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing() && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2;
            }
        });
        // Rows are newest first, so the seeded recharge sits at the last adapter position.
        final int last = list.getAdapter().getItemCount() - 1;
        // Scrolling makes the RecyclerView bind holders near the end;
        // findViewHolderForAdapterPosition returns null for positions that are not bound.
        list.scrollToPosition(last);
        Wait.until("the oldest rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row before the last is needed too, because the spend of 20 is read from it.
                return list.findViewHolderForAdapterPosition(last) != null
                        && list.findViewHolderForAdapterPosition(last - 1) != null;
            }
        });
        View recharge = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("充值60娃娃币", text(recharge, R.id.type));
        assertEquals("2018-03-12 08:03:20", text(recharge, R.id.date));
        // Amounts carry their sign: the recharge of 60 shows as +60 and the game spend of 20 as
        // -20.
        assertEquals("+60", text(recharge, R.id.isr));
        assertEquals("-20", text(list.findViewHolderForAdapterPosition(last - 1).itemView, R.id.isr));
        // With rows present, the empty placeholder must stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.none).getVisibility());

        // A finished refresh is detected by a different adapter object, not by a changed count, so
        // the old adapter is kept for the comparison.
        final RecyclerView.Adapter before = list.getAdapter();
        // The spinner is set by hand and onRefresh is called directly, which mirrors a swipe; the
        // wait then needs the spinner cleared again.
        refresh.setRefreshing(true);
        activity.onRefresh();
        Wait.until("the refreshed bills", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing() && list.getAdapter() != before;
            }
        });
        // Count > last means the count is at least the old count; for example, 5 rows before gives
        // last = 4, so the refreshed list needs 5 or more.
        assertTrue(list.getAdapter().getItemCount() > last);
    }

    @Test
    public void refusedListShowsTheEmptyView() {
        // This account is one whose bill list the backend refuses.
        UserSaveDate.getSaveDate().setDate("account", "nobody");
        final WawaBillActivity activity = Robolectric.buildActivity(WawaBillActivity.class).setup().get();
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.Sw_Wawabi);
        Wait.until("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // No rows arrive on refusal, so a stopped spinner is the only sign that the
                // request ended.
                return !refresh.isRefreshing();
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycleView).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
