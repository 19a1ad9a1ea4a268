/*
 * Robolectric test of the category screen, opened directly with the "name" and "classid" extras
 * that a category tap in the lobby sends. It waits until the category's three rooms are listed,
 * refreshes, checks that the list is again the same three machines in the same order, then taps
 * two rows. One row starts the native game screen; the other opens the web game as a plain
 * ACTION_VIEW intent.
 */
package com.bravavio.mile.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.games.WawaGameActivity;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.adapter.MainFragmentAdapter;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MeanContentActivityTest {

    @Test
    public void aCategoryListsItsRoomsRefreshesAndEntersThem() {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        Intent open = new Intent().putExtra("name", "热门推荐").putExtra("classid", "1");
        MeanContentActivity screen = Robolectric.buildActivity(MeanContentActivity.class, open).setup().get();
        assertEquals("热门推荐", ((TextView) screen.findViewById(R.id.tv_Toolbar)).getText().toString());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        final MainFragmentAdapter rooms = (MainFragmentAdapter) list.getAdapter();
        // One Callable serves both waits. Using == 3 instead of >= 3 means a refresh that appended
        // rows instead of replacing them would never end the second wait.
        Callable<Boolean> listed = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rooms.getData().size() == 3;
            }
        };
        Wait.until("the category's rooms", listed);
        // Called directly, as a swipe-to-refresh would call it.
        screen.onRefresh();
        Wait.until("the refreshed rooms", listed);
        List<FreeBean> data = rooms.getData();
        assertEquals("1 2 6", data.get(0).getMac_id() + " " + data.get(1).getMac_id() + " " + data.get(2).getMac_id());

        // Row 1 holds machine 2 in the order checked above.
        Lobby.tapRow(list, 1);
        Intent enter = shadowOf(screen).getNextStartedActivity();
        assertEquals(WawaGameActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals("MAC0002 2 10 10", enter.getStringExtra("mac_add") + " " + enter.getIntExtra("mac_id", 0)
                + " " + enter.getIntExtra("pirce", 0) + " " + enter.getIntExtra("priceValue", 0));

        Lobby.tapRow(list, 2);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Unlike the lobby's web game URL, this one has no version parameter.
        assertEquals(System.getProperty("mile.api.url") + "h5_game?roomid=MAC0006&account=acc100001", web.getDataString());
    }
}
