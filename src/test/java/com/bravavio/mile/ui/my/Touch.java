package com.bravavio.mile.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;

/** Finger gestures for the me-area tests: a tap or a long press on a list row, a pull up. */
public final class Touch {

    private Touch() {
    }

    /** Taps the row of the list that shows the item at the adapter position. */
    public static void tapRow(RecyclerView list, int position) {
        press(list, row(list, position), 0);
    }

    public static void longPressRow(RecyclerView list, int position) {
        press(list, row(list, position), ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** Pulls the view's content up from its bottom edge, far enough to load more. */
    public static void pullUp(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 5;
        long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            send(view, down, MotionEvent.ACTION_MOVE, x, y - step * 40);
        }
        send(view, down, MotionEvent.ACTION_UP, x, y - 400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return holder.itemView;
    }

    private static void press(RecyclerView list, View row, long holdMillis) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        send(list, down, MotionEvent.ACTION_DOWN, x, y);
        if (holdMillis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        }
        send(list, down, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
