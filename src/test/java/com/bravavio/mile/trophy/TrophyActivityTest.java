/*
 * Opens TrophyActivity, the list of dolls for account acc100001 with a header in row 0, and waits
 * for the dolls to load. It checks the header's catch count, ticks the first doll with a simulated
 * finger tap, and presses exchange. It expects ExchangeActivity to be started for request 1008
 * carrying only that doll. A 1009 result is then fed back, and the test expects the saved
 * selection to be cleared and the list to reload with new Trophy objects. awaitDolls and tapChild
 * are public static helpers.
 */
package com.bravavio.mile.trophy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.trophy.Exchange.ExchangeActivity;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.ui.mydoll.adapter.MydollAdapter;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class TrophyActivityTest {

    /** Waits for the first page of dolls in a my-dolls list (row 0 is the header). */
    public static MydollAdapter awaitDolls(final RecyclerView list) {
        // Row 0 is the header, so a bound holder at position 1 means at least one doll row is on
        // screen as well as the adapter having data.
        Wait.until("the dolls", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && !((MydollAdapter) list.getAdapter()).getData().isEmpty()
                        && list.findViewHolderForAdapterPosition(1) != null;
            }
        });
        return (MydollAdapter) list.getAdapter();
    }

    /** Taps a row's child as a finger would, so the list's touch listener sees it. */
    public static void tapChild(RecyclerView list, int position, int childId) {
        View child = list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId);
        // The child's bounds are converted into the list's coordinates so the tap lands on the
        // centre of that child.
        Rect r = new Rect(0, 0, child.getWidth(), child.getHeight());
        list.offsetDescendantRectToMyCoords(child, r);
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, and the up event follows 20 ms later. They are dispatched
        // to the RecyclerView, not clicked on the child, so the list's touch listener handles them
        // as a real tap.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0);
        MotionEvent up = MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
    }

    @Test
    public void checkedDollsGoToTheExchangeAndResult1009ReloadsTheList() {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        TrophyActivity activity = Robolectric.buildActivity(TrophyActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        MydollAdapter adapter = awaitDolls(list);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) header.findViewById(R.id.num)).getText().toString().matches("共抓到\\d+次"));

        tapChild(list, 1, R.id.checkbox);
        // Adapter item 0 is list position 1, because the header occupies position 0.
        Trophy first = adapter.getItem(0);
        assertTrue(first.ischeck());
        activity.findViewById(R.id.exchange).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExchangeActivity.class.getName(), next.intent.getComponent().getClassName());
        // Only the ticked doll is sent, under "data_ss", which is the extra ExchangeActivity
        // reads.
        assertEquals(1008, next.requestCode);
        List<Trophy> sent = next.intent.getParcelableArrayListExtra("data_ss");
        assertEquals(1, sent.size());
        assertEquals(first.getGood_id(), sent.get(0).getGood_id());

        // Result 1009 makes the activity clear TrophyActivity.save and fetch the list again.
        shadowOf(activity).receiveResult(next.intent, 1009, new Intent());
        assertTrue(TrophyActivity.save.isEmpty());
        final MydollAdapter a = adapter;
        final Trophy old = first;
        Wait.until("the reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Identity is compared rather than equals, because only a reload replaces item 0
                // with a new object.
                return !a.getData().isEmpty() && a.getItem(0) != old;
            }
        });
    }
}
