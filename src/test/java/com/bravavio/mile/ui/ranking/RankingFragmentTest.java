package com.bravavio.mile.ui.ranking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.games.GamePeopleInfoActivity;
import com.bravavio.mile.ui.HomeActivity;
import com.bravavio.mile.ui.main.Lobby;
import com.bravavio.mile.ui.ranking.adapter.RankingChildAdapter;
import com.bravavio.mile.ui.ranking.bean.RankingChildBean;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class RankingFragmentTest {

    @Test
    public void fourBoardsListRankedPlayersAndARowOpensThePlayer() {
        UserSaveDate.getSaveDate().setDate("account", "acc1001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioGroup) home.findViewById(R.id.rg_main)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RankingFragment ranking = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankingFragment) {
                ranking = (RankingFragment) f;
            }
        }
        TabLayout tabs = (TabLayout) ranking.getView().findViewById(R.id.tabs);
        String[] titles = {"日榜", "周榜", "总榜", "豪气榜"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        final List<Fragment> boards = ranking.getChildFragmentManager().getFragments();
        assertEquals(4, boards.size());
        Wait.until("the four boards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment board : boards) {
                    if (adapter(board).getData().size() < 3) {
                        return false;
                    }
                }
                return true;
            }
        });
        for (Fragment board : boards) {
            List<RankingChildBean> rows = adapter(board).getData();
            for (int i = 0; i < rows.size(); i++) {
                assertEquals(i, rows.get(i).getRanking());
            }
        }
        Fragment generous = boards.get(3);
        assertEquals("豪气值", ((TextView) generous.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("抓娃娃达人", adapter(generous).getData().get(0).getName());

        tabs.getTabAt(3).select();
        RecyclerView list = (RecyclerView) generous.getView().findViewById(R.id.recyclerview);
        Lobby.tapRow(list, 0);
        Intent player = shadowOf(home).getNextStartedActivity();
        while (!GamePeopleInfoActivity.class.getName().equals(player.getComponent().getClassName())) {
            player = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("1002", player.getStringExtra("userid"));
        assertEquals("抓娃娃达人", player.getStringExtra("name"));
        assertEquals(System.getProperty("mile.api.url") + "img/user1002.png", player.getStringExtra("image"));
    }

    private static RankingChildAdapter adapter(Fragment board) {
        return (RankingChildAdapter) ((RecyclerView) board.getView().findViewById(R.id.recyclerview)).getAdapter();
    }
}
