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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class GamePeopleInfoActivityTest {

    @Test
    public void showsThePlayerAndTheDollsTheyCaught() {
        signIn("100001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePeopleInfoActivity.class)
                .putExtra("userid", "100002").putExtra("name", "抓娃娃达人").putExtra("image", "");
        GamePeopleInfoActivity activity = Robolectric.buildActivity(GamePeopleInfoActivity.class, intent).setup().get();
        assertEquals("抓娃娃达人(100002)", text(activity, R.id.tv_name));
        untilRows((RecyclerView) activity.findViewById(R.id.recycleView), 2);
        assertTrue(text(activity, R.id.tv_num).matches("共抓中：\\d+次"));
    }
}
