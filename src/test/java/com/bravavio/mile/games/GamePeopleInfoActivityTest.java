package com.bravavio.mile.games;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class GamePeopleInfoActivityTest {

    @Test
    public void showsThePlayerAndTheDollsTheyCaught() {
        UserSaveDate.getSaveDate().setDate("account", "acc1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePeopleInfoActivity.class)
                .putExtra("userid", "1002").putExtra("name", "抓娃娃达人").putExtra("image", "http://127.0.0.1:9001/img/user1002.png");
        final GamePeopleInfoActivity activity = Robolectric.buildActivity(GamePeopleInfoActivity.class, intent).setup().get();
        assertEquals("抓娃娃达人(1002)", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleView);
        Wait.until("the player's catches", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0
                        && ((TextView) activity.findViewById(R.id.tv_num)).getText().toString().startsWith("共抓中：");
            }
        });
    }
}
