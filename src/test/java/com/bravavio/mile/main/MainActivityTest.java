/*
 * Drives the lobby screen through Robolectric. A @Before step seeds the saved WeChat profile, the
 * version and the APK link, and open() starts the activity and blocks until the room grid has
 * loaded. Each test then acts on one part of the screen. Grid position 0 is the banner header, so
 * rooms start at position 1 and a full load counts 9 items. Tests that empty the grid rely on
 * reloaded() seeing that count again. The update tests check the download request against the
 * seeded APK link.
 */
package com.bravavio.mile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.games.WawaGameActivity;
import com.bravavio.mile.inner_browser.InnerBrowserActivity;
import com.bravavio.mile.main.adapter.BaseRecyclerAdapter;
import com.bravavio.mile.main.adapter.MainRecyclerAdapter;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.user.MyActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/** The older lobby against the stand-in backend: create_user, login, index, banner, grid, update prompt. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /** The stand-in backend, as the runner set it up. */
    private final String base = System.getProperty("mile.api.url");
    /**
     * The APK link seeded as "apkurl"; the update test expects the download request to use exactly
     * this URI.
     */
    private final String apk = base + "download/mile.apk";

    /**
     * Runs before every test. Each test reads these saved values at activity start, so they must
     * be written before open() or buildActivity.
     */
    @Before
    public void signIn() {
        UserSaveDate saved = UserSaveDate.getSaveDate();
        saved.setDate("weixin_uid", "wx_openid_1001");
        saved.setDate("weixin_name", "测试玩家");
        saved.setDate("weixin_gender", "女");
        saved.setDate("weixin_icon", base + "img/user100001.png");
        // A version of "1.0" is what noUpdatePromptWhenTheVersionIsNotNewer relies on to start
        // without a prompt; the update test overwrites it with "9.9".
        saved.setDate("newversion", "1.0");
        saved.setDate("apkurl", apk);
    }

    /** Starts the lobby and waits until index has filled the grid (banner row + rooms). */
    private static MainActivity open() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycleView);
        Wait.until("the rooms", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one item means at least one room besides the banner header at position
                // 0.
                return grid.getAdapter().getItemCount() > 1;
            }
        });
        // Runs the tasks queued on the main looper, so that view holders are bound before callers
        // look up rows.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until the emptied grid is filled again and the refresh/load-more line is gone. */
    private static void reloaded(final RecyclerView grid, final SmartRefreshLayout refresh) {
        Wait.until("the rooms to reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Nine items is the header plus eight rooms, the same count the first test
                // asserts. Both the refresh flag and the load-more flag must also have cleared.
                return grid.getAdapter().getItemCount() == 9 && !refresh.isRefreshing() && !refresh.isLoading();
            }
        });
    }

    @Test
    public void startCreatesTheUserLogsInAndFillsTheBannerAndTheGrid() {
        // The openid is unique to each run, so no earlier run's user shares it.
        String openid = "old_lobby_" + System.nanoTime();
        UserSaveDate.getSaveDate().setDate("weixin_uid", openid);
        UserSaveDate.getSaveDate().setDate("weixin_name", "老大厅玩家");
        UserSaveDate.getSaveDate().setDate("weixin_gender", "男");
        UserSaveDate.getSaveDate().setDate("account", "mile");
        MainActivity main = open();

        UserSaveDate saved = UserSaveDate.getSaveDate();
        // After start-up the stored account must not be user 100001's account, so the fresh openid
        // did not resolve to that user.
        assertNotEquals("acc100001", saved.getDate("account"));
        assertEquals("老大厅玩家", saved.getDate("name"));
        // The gender seeded as "男" is stored as sex "0".
        assertEquals("0", saved.getDate("sex"));

        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycleView);
        assertEquals(BaseRecyclerAdapter.TYPE_HEADER, grid.getAdapter().getItemViewType(0));
        assertEquals(9, grid.getAdapter().getItemCount());
        // Position 1 is the first room; position 0 is the banner.
        View first = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("粉色小熊", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("20币/次", ((TextView) first.findViewById(R.id.price)).getText().toString());
        assertEquals(2, ((BGABanner) main.findViewById(R.id.banner_guide_content)).getItemCount());
    }

    @Test
    public void refreshButtonPullDownAndPullUpReloadTheRooms() {
        MainActivity main = open();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycleView);
        MainRecyclerAdapter rooms = (MainRecyclerAdapter) grid.getAdapter();
        SmartRefreshLayout refresh = (SmartRefreshLayout) main.findViewById(R.id.refresh);

        // Emptying the list first means that reaching 9 items again proves a new load took place
        // rather than old data still showing.
        rooms.setDataList(null);
        main.findViewById(R.id.iv_refresh).performClick();
        reloaded(grid, refresh);
        // The refresh button has to be clickable again once the reload finishes.
        assertTrue(main.findViewById(R.id.iv_refresh).isClickable());

        rooms.setDataList(null);
        // Lets the emptied list settle before the touch events are sent.
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging downward from y 200 to y 420 is a pull-down, which should start a refresh.
        drag(refresh, 200, 420);
        assertTrue(refresh.isRefreshing());
        reloaded(grid, refresh);

        rooms.setDataList(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging upward from y 400 to y 160 is a pull-up, which should start load-more.
        drag(refresh, 400, 160);
        assertTrue(refresh.isLoading());
        reloaded(grid, refresh);
    }

    /**
     * Sends down, two moves and up at x 100, 50 ms apart and sharing one down time; the first move
     * goes to the midpoint, for example 310 for a drag from 200 to 420.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void aRoomOpensTheGameWithItsExtras() {
        MainActivity main = open();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycleView);
        // Taps the first room, at position 1 past the header.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(WawaGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("MAC0001", game.getStringExtra("mac_add"));
        assertEquals(1, game.getIntExtra("mac_id", 0));
        assertEquals("A001", game.getStringExtra("mac_no"));
        assertEquals(20, game.getIntExtra("priceValue", 0));
        assertEquals(0, game.getIntExtra("classify", -1));
    }

    @Test
    public void aNewerVersionPromptsAndTheDownloadManagerGetsTheApk() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        // Registers the downloads provider package so the app sees it installed; the seeded
        // version "9.9" then triggers the update prompt.
        shadowOf(app.getPackageManager()).installPackage(provider);
        UserSaveDate.getSaveDate().setDate("newversion", "9.9");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("更新内容", ((TextView) prompt.findViewById(R.id.custom_dialog_message)).getText().toString());
        prompt.findViewById(R.id.custom_dialog_positive).performClick();
        // The positive button both dismisses the prompt and queues the download.
        assertFalse(prompt.isShowing());

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(apk, shadowOf(downloads.getRequest(0)).getUri().toString());

        // With the provider disabled, a second prompt's positive button must add no download;
        // instead the app-details settings screen is started.
        app.getPackageManager().setApplicationEnabledSetting(provider.packageName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        UserSaveDate.getSaveDate().setDate("newversion", "9.9");
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        // Still one request, the one queued by the first prompt.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void noUpdatePromptWhenTheVersionIsNotNewer() {
        open();
        // Uses the "1.0" version from @Before, so no dialog may have been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBannerTapOpensTheBrowserWithItsUrl() {
        MainActivity main = open();
        BGABanner banner = (BGABanner) main.findViewById(R.id.banner_guide_content);
        // Tapping the first banner item must open the in-app browser with that banner's link and
        // title.
        banner.getItemView(0).performClick();

        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(InnerBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(base + "notice/1", browser.getStringExtra("url"));
        assertEquals("新人福利", browser.getStringExtra("title"));
        // Building the browser from the captured intent checks that the page really loads the
        // passed url in its WebView.
        InnerBrowserActivity page = Robolectric.buildActivity(InnerBrowserActivity.class, browser).setup().get();
        assertEquals(base + "notice/1", shadowOf((WebView) page.findViewById(R.id.wb_inner)).getLastLoadedUrl());
    }

    @Test
    public void shareRechargeAndProfile() {
        MainActivity main = open();
        // Clears the log so that entry 0 under the share tag belongs to this click.
        ShadowLog.clear();
        main.findViewById(R.id.iv_share).performClick();
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("MainActivity shares web http://app.example/download \"咪乐抓娃娃\""));

        // The pay area and the avatar each start their own screen, and each is checked through the
        // next started activity.
        main.findViewById(R.id.RL_pay).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.icon).performClick();
        assertEquals(MyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
