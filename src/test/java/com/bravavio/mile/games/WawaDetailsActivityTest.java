/*
 * Follows a lobby room's details link into the prize screen. The Lobby helper signs in and waits
 * for all rooms. The test taps the details control on the row given by roomRow(1), checks that the
 * fired intent targets the details screen with good_id 1, and builds that screen from the same
 * intent. It then checks the prize name, price and description, two detail images with the first
 * 400 high, and that the catch button finishes the screen.
 */
package com.bravavio.mile.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.ui.main.Lobby;
import com.bravavio.mile.ui.main.adapter.WawaDetailsImgAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class WawaDetailsActivityTest {

    private static String text(WawaDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aRoomsDetailsLinkShowsThePrizeAndItsImages() {
        Lobby lobby = new Lobby("acc100001");
        lobby.waitForAllRooms();
        RecyclerView rooms = lobby.list(R.id.recyclerview);
        rooms.findViewHolderForAdapterPosition(lobby.roomRow(1)).itemView.findViewById(R.id.tv_babydetails).performClick();
        // The lobby's home activity fired the intent, so its shadow holds it.
        Intent details = shadowOf(lobby.home).getNextStartedActivity();
        assertEquals(WawaDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("good_id"));

        WawaDetailsActivity screen = Robolectric.buildActivity(WawaDetailsActivity.class, details).setup().get();
        assertEquals("粉色小熊", text(screen, R.id.tv_waname));
        assertEquals("20币/抓", text(screen, R.id.tv_wawab));
        assertEquals("柔软的粉色小熊，高约25厘米", text(screen, R.id.tv_msg));
        final WawaDetailsImgAdapter images =
                (WawaDetailsImgAdapter) ((RecyclerView) screen.findViewById(R.id.Rc_Detailimg)).getAdapter();
        // The detail images are filled in after the screen is built, so the test waits for exactly
        // two data items.
        Wait.until("the detail images", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return images.getData().size() == 2;
            }
        });
        // The height is read from the image data, not from a measured view.
        assertEquals(400, images.getData().get(0).getHeight());
        screen.findViewById(R.id.btn_Gotocatch).performClick();
        // The catch button goes back by finishing, without starting another activity.
        assertTrue(screen.isFinishing());
    }
}
