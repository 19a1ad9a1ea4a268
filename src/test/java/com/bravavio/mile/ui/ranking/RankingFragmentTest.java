/*
 * Checks the ranking tab of the lobby: its four board titles, rows in rank order on every board,
 * the fourth board's own score label, and that a tap on a row of that board opens the player
 * screen with the player's id, name and image URL. The boards are the ranking fragment's child
 * fragments, and their data is read through each board's RankingChildAdapter.
 */
package com.bravavio.mile.ui.ranking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.games.GamePeopleInfoActivity;
import com.bravavio.mile.ui.main.Lobby;
import com.bravavio.mile.ui.ranking.adapter.RankingChildAdapter;
import com.bravavio.mile.ui.ranking.bean.RankingChildBean;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class RankingFragmentTest {

    /**
     * Each board's view must already be created, or getView returns null here.
     */
    private static RankingChildAdapter rows(Fragment board) {
        return (RankingChildAdapter) ((RecyclerView) board.getView().findViewById(R.id.recyclerview)).getAdapter();
    }

    @Test
    public void fourBoardsListRankedPlayersAndARowOpensThePlayer() {
        Lobby lobby = new Lobby("acc100001");
        RankingFragment ranking = lobby.tab(1, RankingFragment.class);
        TabLayout tabs = (TabLayout) ranking.getView().findViewById(R.id.tabs);
        // Every title is followed by a space, so the expected string also ends with one.
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles += tabs.getTabAt(i).getText() + " ";
        }
        assertEquals("日榜 周榜 总榜 豪气榜 ", titles);

        final List<Fragment> boards = ranking.getChildFragmentManager().getFragments();
        // Because the size check comes after the loop, an empty list of boards never passes; each
        // of the four boards needs at least three rows.
        Wait.until("the four boards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment board : boards) {
                    if (rows(board).getData().size() < 3) {
                        return false;
                    }
                }
                return boards.size() == 4;
            }
        });
        for (Fragment board : boards) {
            List<RankingChildBean> ranked = rows(board).getData();
            for (int i = 0; i < ranked.size(); i++) {
                // Rank numbers start at 0 and must equal the row's position, e.g. the third row
                // has rank 2.
                assertEquals(i, ranked.get(i).getRanking());
            }
        }
        Fragment generous = boards.get(3);
        assertEquals("豪气值", ((TextView) generous.getView().findViewById(R.id.tv_name)).getText().toString());

        // Selecting the tab puts the tapped board on screen before its first row is tapped.
        tabs.getTabAt(3).select();
        Lobby.tapRow((RecyclerView) generous.getView().findViewById(R.id.recyclerview), 0);
        Intent player = lobby.started();
        // Started intents are skipped until the player screen turns up, which passes over whatever
        // the lobby started earlier.
        while (!GamePeopleInfoActivity.class.getName().equals(player.getComponent().getClassName())) {
            player = lobby.started();
        }
        assertEquals("100002 抓娃娃达人 " + System.getProperty("mile.api.url") + "img/user100002.png",
                player.getStringExtra("userid") + " " + player.getStringExtra("name") + " " + player.getStringExtra("image"));
    }
}
