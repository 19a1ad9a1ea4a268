package com.bravavio.mile.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.ui.HomeActivity;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.adapter.MainFragmentAdapter;
import com.bravavio.mile.user.UserSaveDate;

import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/** Opens the home screen for a signed-in account at its lobby tab; shows other tabs; taps list rows. */
public final class Lobby {

    public final HomeActivity home;
    public final View view;

    public Lobby(String account) {
        UserSaveDate saved = UserSaveDate.getSaveDate();
        saved.setDate("account", account);
        saved.setDate("userid", "100001");
        saved.setDate("coins", "500");
        saved.setDate("live_url", "rtmp://127.0.0.1/live/lobby");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        view = tab(0, MainFragment.class).getView();
    }

    /** Shows the home screen's tab at the index and returns its fragment. */
    public <T extends Fragment> T tab(int index, Class<T> type) {
        ((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    public View view(int id) {
        return view.findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public RecyclerView list(int id) {
        return (RecyclerView) view(id);
    }

    /** The next screen the home screen started, or null. */
    public Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    public MainFragmentAdapter rooms() {
        return (MainFragmentAdapter) list(R.id.recyclerview).getAdapter();
    }

    /** Waits until every seeded machine (mac_id 1..8) is listed, page by page. */
    public void waitForAllRooms() {
        Wait.until("all rooms", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Set<Integer> ids = new HashSet<>();
                for (FreeBean room : rooms().getData()) {
                    ids.add(room.getMac_id());
                }
                return ids.size() == 8;
            }
        });
    }

    /** The list position of the first row of the machine. */
    public int roomRow(int macId) {
        for (int i = 0; i < rooms().getData().size(); i++) {
            if (rooms().getData().get(i).getMac_id() == macId) {
                return i;
            }
        }
        throw new AssertionError("no room " + macId);
    }

    /** A finger tap on the middle of the row that shows the adapter position. */
    public static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
