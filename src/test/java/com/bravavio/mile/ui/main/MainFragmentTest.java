/*
 * Robolectric tests of the lobby tab, each built on a fresh Lobby that signs in and opens the home
 * screen. Results come from network replies, so each test polls with Wait.until until views,
 * adapters, the log or toasts show the expected state. Then it checks what was started:
 * shadowOf(home) keeps a queue of started intents, and Lobby.started() removes and returns the
 * next one. Tests that check a single tap drain that queue first. Expected URLs are built from the
 * base address in the "mile.api.url" system property.
 */
package com.bravavio.mile.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import appUtil.SendBarrage;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.games.CattleGameWebActivity;
import com.bravavio.mile.games.WawaGameActivity;
import com.bravavio.mile.inner_browser.InnerBrowserActivity;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.mvp.presenter.MainFragmentPresenter;
import com.bravavio.mile.user.UserSaveDate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MainFragmentTest {

    /**
     * Null when the property is unset, in which case every expected URL built from it starts with
     * "null".
     */
    private static final String API = System.getProperty("mile.api.url");

    /**
     * True when any message logged under the tag contains the text. It works because ShadowLog
     * records the app's Log calls.
     */
    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theIndexFillsCoinsCategoriesAndTheBannerThatOpensANotice() {
        final Lobby lobby = new Lobby("acc100001");
        final BGABanner banner = (BGABanner) lobby.view(R.id.banner_guide_content);
        // The index is loaded once the banner has two items, the category list has an adapter and
        // the coin text matches the saved coin value.
        Wait.until("the index", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getItemCount() == 2 && lobby.list(R.id.headview_recyclerview).getAdapter() != null
                        && lobby.text(R.id.tv_wawabi).equals(UserSaveDate.getSaveDate().getDate("coins"));
            }
        });
        RecyclerView categories = lobby.list(R.id.headview_recyclerview);
        assertEquals(3, categories.getAdapter().getItemCount());
        // Lets the category list lay out its rows, so child 0 exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("热门推荐", ((TextView) categories.getChildAt(0).findViewById(R.id.item_tv_name)).getText().toString());
        assertTrue(logged("colin1", "0--100001----"));

        // The notice intent is fed to a real InnerBrowserActivity, so the title and the URL
        // checked below are the ones that screen actually uses.
        banner.getItemImageView(0).performClick();
        Intent notice = lobby.started();
        assertEquals(InnerBrowserActivity.class.getName(), notice.getComponent().getClassName());
        InnerBrowserActivity browser = Robolectric.buildActivity(InnerBrowserActivity.class, notice).setup().get();
        assertEquals("新人福利", ((TextView) browser.findViewById(R.id.tv_Toolbar)).getText().toString());
        assertEquals(API + "notice/1", shadowOf((WebView) browser.findViewById(R.id.wb_inner)).getLastLoadedUrl());
    }

    @Test
    public void aCategoryTapOpensOneScreenAfterTheIndexLoadedAgain() {
        final Lobby lobby = new Lobby("acc100001");
        final RecyclerView categories = lobby.list(R.id.headview_recyclerview);
        // A one-element array, because the anonymous Callable can only capture final locals. It
        // keeps the adapter set by the first load.
        final RecyclerView.Adapter[] first = {null};
        Wait.until("the index", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Assigns and tests in one step, so the adapter that ended the wait is the one
                // remembered.
                return (first[0] = categories.getAdapter()) != null;
            }
        });
        lobby.view(R.id.iv_refresh).performClick();
        Wait.until("the index again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reload is only known to be done once the list holds a new adapter instance.
                return categories.getAdapter() != first[0];
            }
        });
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // and the tap below is the only thing left to start a screen.
        while (lobby.started() != null) {
            // drops what the lobby started before
        }
        Lobby.tapRow(categories, 0);
        Intent category = lobby.started();
        assertEquals(MeanContentActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("热门推荐", category.getStringExtra("name"));
        assertEquals("1", category.getStringExtra("classid"));
        // One tap must start exactly one screen even after the index was loaded twice.
        assertNull(lobby.started());
    }

    @Test
    public void roomsLoadPageByPageAndATapEntersTheRoom() {
        Lobby lobby = new Lobby("acc100001");
        lobby.waitForAllRooms();
        FreeBean room = lobby.rooms().getData().get(lobby.roomRow(1));
        // roomRow gives the first row showing machine 1, the same row the room was read from
        // above.
        Lobby.tapRow(lobby.list(R.id.recyclerview), lobby.roomRow(1));
        Intent enter = lobby.started();
        assertEquals(WawaGameActivity.class.getName(), enter.getComponent().getClassName());
        // Missing extras show up as their defaults (0, -1, -9) in the joined string. State and
        // url1 are taken from the listed room, not from fixed values.
        assertEquals("MAC0001 1 1 A001 粉色小熊 20 20 0 " + room.getState() + " " + room.getRd_url1(),
                enter.getStringExtra("mac_add") + " " + enter.getIntExtra("mac_id", 0) + " "
                + enter.getIntExtra("good_id", 0) + " " + enter.getStringExtra("mac_no") + " "
                + enter.getStringExtra("name") + " " + enter.getIntExtra("pirce", 0) + " "
                + enter.getIntExtra("priceValue", 0) + " " + enter.getIntExtra("classify", -1) + " "
                + enter.getIntExtra("state", -9) + " " + enter.getStringExtra("url1"));
    }

    @Test
    public void aLateLoginAnswerStartsTheRoomsOverInsteadOfAppendingPageOne() {
        final Lobby lobby = new Lobby("acc100001");
        lobby.waitForAllRooms();
        // Keeps the adapter's current list object, so a replaced list can be told apart from the
        // same list grown by appending.
        final List<FreeBean> paged = lobby.rooms().getData();
        // A second presenter on the lobby fragment repeats the login request, so its answer
        // arrives after the rooms are already paged in.
        new MainFragmentPresenter(lobby.tab(0, MainFragment.class)).getUserDate("acc100001");
        Wait.until("page 1 again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ends when the adapter holds a new list, or when the old list grew past the eight
                // machines by an append.
                return lobby.rooms().getData() != paged || paged.size() > 8;
            }
        });
        Set<Integer> listed = new HashSet<>();
        for (FreeBean room : lobby.rooms().getData()) {
            // Set.add returns false for a mac_id already seen, so any machine listed twice fails
            // here, named by its mac_no.
            assertTrue("listed twice: " + room.getMac_no(), listed.add(room.getMac_id()));
        }
    }

    @Test
    public void aClosedRoomShowsTheDialogAndAnH5RoomOpensTheWebGame() {
        final Lobby lobby = new Lobby("acc100001");
        lobby.waitForAllRooms();
        Lobby.tapRow(lobby.list(R.id.recyclerview), lobby.roomRow(5));
        // Machine 5's tap shows a dialog and starts nothing, as checked next.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("机器维护中不能游戏", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertNull(lobby.started());
        dialog.findViewById(R.id.iv_cancle).performClick();
        assertFalse(dialog.isShowing());

        Lobby.tapRow(lobby.list(R.id.recyclerview), lobby.roomRow(6));
        Wait.until("the web game", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent in the queue, so lobby.started() below
                // can still take it.
                return shadowOf(lobby.home).peekNextStartedActivity() != null;
            }
        });
        Intent web = lobby.started();
        assertEquals(CattleGameWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(API + "h5_game?roomid=MAC0006&account=acc100001&version=newpackage", web.getStringExtra("cattleUrl"));
    }

    @Test
    public void anIndexErrorReplyLeavesTheLobbyEmpty() {
        Lobby lobby = new Lobby("acc_unknown");
        // nothing shows an error: the lobby is given the time its replies take (about 1.5 s of polls)
        final int[] polls = {0};
        Wait.until("the replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Pre-increment makes the 76th poll the first to return true.
                return ++polls[0] > 75;
            }
        });
        assertNull(lobby.list(R.id.headview_recyclerview).getAdapter());
        assertEquals(0, ((BGABanner) lobby.view(R.id.banner_guide_content)).getItemCount());
        assertEquals(0, lobby.rooms().getData().size());
        // Still the "500" that Lobby saved, since no reply replaced it.
        assertEquals("500", lobby.text(R.id.tv_wawabi));
    }

    @Test
    public void lobbyBarragesAndCatchAnnouncementsShow() {
        Lobby lobby = new Lobby("acc100001");
        // The exchange button switches between the announcement bar and the send bar. The first
        // click shows the send bar.
        lobby.view(R.id.iv_exchange).performClick();
        assertEquals(View.GONE, lobby.view(R.id.RL_inform).getVisibility());
        assertEquals(View.VISIBLE, lobby.view(R.id.RL_sendms).getVisibility());

        // The nanoTime suffix makes the text unique, so only this send can satisfy the wait below.
        final String text = "大厅弹幕" + System.nanoTime();
        EditText edit = (EditText) lobby.view(R.id.edit_sendms);
        edit.setText(text);
        lobby.view(R.id.btn_sendms).performClick();
        // Sending clears the input field.
        assertEquals("", edit.getText().toString());
        final ViewGroup danmaku = (ViewGroup) lobby.view(R.id.danmakuview);
        Wait.until("the barrage back from the game server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < danmaku.getChildCount(); i++) {
                    if (text.equals(((TextView) danmaku.getChildAt(i)).getText().toString())) {
                        return true;
                    }
                }
                return false;
            }
        });

        // A second click switches back to the announcement bar, which must be visible for the
        // catch announcement.
        lobby.view(R.id.iv_exchange).performClick();
        assertEquals(View.VISIBLE, lobby.view(R.id.RL_inform).getVisibility());
        assertEquals(View.GONE, lobby.view(R.id.RL_sendms).getVisibility());
        // a catch announcement shows for 3 s: every text the bar shows is kept
        final List<String> shown = new ArrayList<>();
        ((TextView) lobby.view(R.id.tv_lottery)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The catch event is posted on the default EventBus, the same way another player's catch
        // would arrive.
        EventBus.getDefault().post(new SendBarrage(1, "抓中了", ""));
        Wait.until("the catch announcement", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks every text the bar has shown, not only the current one, so a later change
                // of the bar cannot hide the announcement.
                return shown.contains("恭喜>>:测试玩家抓到娃娃啦~");
            }
        });
    }

    @Test
    public void theLiveVideoPlaysTheLiveUrlAndShowsOnceFramesCome() {
        Lobby lobby = new Lobby("acc100001");
        ViewGroup video = (ViewGroup) lobby.view(R.id.RL_video);
        View background = lobby.view(R.id.RL_Bglive);
        assertEquals(1, video.getChildCount());
        // The URL is the live_url that Lobby saved, which shows the player was given the saved
        // address.
        assertTrue(logged("SmartPlayerJni", "playback of rtmp://127.0.0.1/live/lobby"));
        // Runs the main-looper callbacks that report the connection before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("ypz", "直播连接成功"));
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, background.getVisibility());
    }

    @Test
    public void shareTheAppAndRecharge() {
        Lobby lobby = new Lobby("acc100001");
        // Saved after the home screen is open; the share log showing it means the message is read
        // when the share button is clicked.
        UserSaveDate.getSaveDate().setDate("invitor_msg", "邀请你来抓娃娃");
        lobby.view(R.id.iv_share).performClick();
        assertTrue(logged("ShareAction", "web http://download.app.example/download \"咪乐抓娃娃\" (邀请你来抓娃娃"));
        lobby.view(R.id.RL_pay).performClick();
        assertEquals(PayActivity.class.getName(), lobby.started().getComponent().getClassName());
    }

    @Test
    public void anActiveWeekCardOpensTheClaimDialog() {
        final Lobby lobby = new Lobby("acc100001");
        Wait.until("the card dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The claim dialog is a framework DialogFragment, so it is looked up in
                // getFragmentManager, not the support manager.
                return lobby.home.getFragmentManager().findFragmentByTag("Getcardconins") != null;
            }
        });
        Dialog card = ((GetCardDialogFragment) lobby.home.getFragmentManager().findFragmentByTag("Getcardconins")).getDialog();
        // Only the week card is active for this account, so only its claim button is enabled.
        assertFalse(card.findViewById(R.id.btn_getMonthCard).isEnabled());
        assertTrue(card.findViewById(R.id.btn_getWeekCard).isEnabled());
        card.findViewById(R.id.btn_getWeekCard).performClick();
        Wait.until("the claim", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "周卡50金币领取成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
