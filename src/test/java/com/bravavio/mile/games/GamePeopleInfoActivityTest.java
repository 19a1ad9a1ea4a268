/*
 * Opens another player's profile while signed in as 100001 through the shared Screens helpers.
 * Player 100002 is shown as name(id), with at least two list rows and a total in the form 共抓中：N次.
 * Player 100003 gets one row while the adapter's data is empty, so that row is the empty layout.
 */
package com.bravavio.mile.games;

import static com.bravavio.mile.ui.my.Screens.signIn;
import static com.bravavio.mile.ui.my.Screens.text;
import static com.bravavio.mile.ui.my.Screens.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.games.adapter.GamePeopleInfoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class GamePeopleInfoActivityTest {

    private static GamePeopleInfoActivity open(String userid, String name) {
        signIn("100001");
        // The header is built from name and userid; the image extra is left empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePeopleInfoActivity.class)
                .putExtra("userid", userid).putExtra("name", name).putExtra("image", "");
        return Robolectric.buildActivity(GamePeopleInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePlayerAndTheDollsTheyCaught() {
        GamePeopleInfoActivity activity = open("100002", "抓娃娃达人");
        assertEquals("抓娃娃达人(100002)", text(activity, R.id.tv_name));
        untilRows((RecyclerView) activity.findViewById(R.id.recycleView), 2);
        // The regex needs one or more digits between 共抓中： and 次, for example 共抓中：12次.
        assertTrue(text(activity, R.id.tv_num).matches("共抓中：\\d+次"));
    }

    @Test
    public void aPlayerWhoCaughtNothingGetsTheEmptyLayout() {
        RecyclerView list = (RecyclerView) open("100003", "路过的小白").findViewById(R.id.recycleView);
        untilRows(list, 1);
        // One row with no data items means the adapter shows its empty layout.
        assertTrue(((GamePeopleInfoAdapter) list.getAdapter()).getData().isEmpty());
    }
}
