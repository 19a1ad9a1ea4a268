/*
 * Static steps shared by the me-area tests: saving the signed-in account, reading texts, waiting
 * for a toast, a finish or a row count, and sending finger gestures to views. Every wait goes
 * through Wait.until. Gestures are built from MotionEvents that share one down time. The main
 * looper is idled after each event, so the view's posted work runs before the next event or check.
 */
package com.bravavio.mile.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravavio.mile.Wait;
import com.bravavio.mile.user.UserSaveDate;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Steps the me-area tests share: sign in, read a text, wait, and touch a list like a finger. */
public final class Screens {

    /**
     * Never instantiated; only the static methods are used.
     */
    private Screens() {
    }

    /** Signs in as a seeded player (account "acc" + userid). */
    public static void signIn(String userid) {
        // The account is "acc" plus the userid, so signIn("100001") saves "acc100001".
        UserSaveDate.getSaveDate().setDate("account", "acc" + userid);
        UserSaveDate.getSaveDate().setDate("userid", userid);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searches the whole window through its decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void untilToast(final String expected) {
        Wait.until("the toast " + expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts, so a toast followed by another one is missed.
                return expected.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static void untilFinishing(final Activity activity) {
        Wait.until(activity + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    public static void untilRows(final RecyclerView list, final int rows) {
        Wait.until(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least this many rows, so a longer list also ends the wait. The null check
                // covers a list whose adapter is not set yet.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= rows;
            }
        });
    }

    public static View row(RecyclerView list, int position) {
        // Runs pending layout first; findViewHolderForAdapterPosition returns null for a row not
        // laid out, and the itemView read would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Touches the row that shows the adapter position, held for holdMillis (a long press) or not. */
    public static void press(RecyclerView list, int position, long holdMillis) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        send(list, down, MotionEvent.ACTION_DOWN, x, y);
        // Moves the main looper's clock forward by holdMillis while the finger is down, so a
        // long-press callback posted on down runs if the hold is long enough. A hold of 0 gives a
        // plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        send(list, down, MotionEvent.ACTION_UP, x, y);
    }

    /** Pulls the view's content up from its bottom edge, far enough to load more. */
    public static void pullUp(View view) {
        float x = view.getWidth() / 2f;
        // Starts 5 pixels above the bottom edge, inside the view.
        float y = view.getHeight() - 5;
        long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, x, y);
        // A short move first, then one to 400 pixels above the start, so the view sees a gesture
        // in progress before the long pull.
        send(view, down, MotionEvent.ACTION_MOVE, x, y - 40);
        send(view, down, MotionEvent.ACTION_MOVE, x, y - 400);
        send(view, down, MotionEvent.ACTION_UP, x, y - 400);
    }

    private static void send(View view, long down, int action, float x, float y) {
        // Every event in a gesture gets the same down time, which is how a view ties the events
        // together. Only the event time changes.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once the view has handled it.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
