/*
 * Plays the claw-machine room against a live socket server. Before each test it stores the user,
 * 500 coins, no week or month card and effect volume 5. It binds the ScoketServer service and
 * shadows its private SoundPool so played sounds can be checked. After each test any open room is
 * finished and destroyed and the second socket is closed. open builds a room from intent extras,
 * and start also taps start and waits for the controls. A separate socket.io client acting as
 * player 100002 joins rooms to count watchers and play games of its own.
 */
package com.bravavio.mile.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.SoundPool;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import appUtil.ScoketServer;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.games.adapter.GameMessageAdapter;
import com.bravavio.mile.games.net_result.GameMessagBean;
import com.bravavio.mile.games.view.LoseDialog;
import com.bravavio.mile.games.view.OncePayDialog;
import com.bravavio.mile.games.view.SendthedollDiscountsDialog;
import com.bravavio.mile.games.view.WinnerDialog;
import com.bravavio.mile.pay.AliPayActivity;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room against ScoketServer and the stand-in game server, whose catch rule is: a game with a
 * move between start and grab is a catch, a grab without one is a miss.
 */
@RunWith(AppTestRunner.class)
public class WawaGameActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Held so leave can tear the room down; tests that destroy the room themselves set it to null.
     */
    private ActivityController<WawaGameActivity> controller;
    /**
     * Shadow of the service's SoundPool, which records every playback for played to query.
     */
    private ShadowSoundPool sounds;
    /**
     * The second player's socket; it stays null unless otherPlayerEnters ran.
     */
    private Socket other;

    @Before
    public void signIn() throws Exception {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        UserSaveDate.getSaveDate().setDate("userid", "100001");
        UserSaveDate.getSaveDate().setDate("coins", "500");
        UserSaveDate.getSaveDate().setDate("week_card_state", "0");
        UserSaveDate.getSaveDate().setDate("month_card_state", "0");
        // With effect volume 5, the move sound is later expected to play at volume 0.5.
        UserSaveDate.getSaveDate().setGameInt("effectVolume", 5);
        // A one-element array lets the anonymous connection hand the service out of its callback.
        final ScoketServer[] server = new ScoketServer[1];
        app.bindService(new Intent(app, ScoketServer.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                server[0] = ((ScoketServer.ScoketBinder) binder).scoketServer();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // bindService reports the connection later, so the field is read only after this wait.
        until("the game server service", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server[0] != null;
            }
        });
        // soundPool is private and read by reflection, so renaming that field breaks every sound
        // check.
        Field pool = ScoketServer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        sounds = shadowOf((SoundPool) pool.get(server[0]));
    }

    @After
    public void leave() {
        // Finishing before pause, stop and destroy closes the room, so the next test starts with
        // no room open.
        if (controller != null) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        if (other != null) {
            other.close();
        }
    }

    private WawaGameActivity open(String mac, int macId, int price) {
        Intent intent = new Intent(app, WawaGameActivity.class)
                .putExtra("mac_add", mac).putExtra("mac_id", macId).putExtra("good_id", 1)
                .putExtra("mac_no", "A00" + macId).putExtra("name", "粉色小熊")
                .putExtra("img", System.getProperty("mile.api.url") + "img/good1.png")
                .putExtra("url1", "rtmp://127.0.0.1/live/" + mac + "_1")
                .putExtra("url2", "rtmp://127.0.0.1/live/" + mac + "_2")
                .putExtra("usercnt", 0).putExtra("state", 0).putExtra("msg", "柔软的粉色小熊")
                .putExtra("pirce", price).putExtra("classify", 0).putExtra("priceValue", price);
        // Stored in the field so leave can destroy it.
        controller = Robolectric.buildActivity(WawaGameActivity.class, intent).setup();
        return controller.get();
    }

    private static void until(String what, Callable<Boolean> condition) {
        Wait.until(what, condition);
    }

    private static Callable<Boolean> text(final View view, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(((TextView) view).getText().toString());
            }
        };
    }

    private static Callable<Boolean> visible(final View view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }

    private Callable<Boolean> played(final int sound) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    return sounds.wasResourcePlayed(sound);
                } catch (ConcurrentModificationException e) {
                    return false; // a sound was played meanwhile on its EventBus ASYNC thread: asked again on the next poll
                }
            }
        };
    }

    private static Callable<Boolean> dialog(final Class<? extends Dialog> type) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(type) != null;
            }
        };
    }

    /**
     * Dismissed dialogs can stay in getShownDialogs, so the isShowing check keeps only dialogs
     * that are still up; the first match is returned.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /**
     * Counts adapter items, not bound views, so rows that are not laid out still count.
     */
    private static Callable<Boolean> items(final RecyclerView list, final int atLeast) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast;
            }
        };
    }

    /** Lets a few hundred milliseconds pass, so a move reaches the game server before the grab. */
    private static void pause() {
        // Uses wall-clock time, not the shadowed SystemClock, because the tests move that clock by
        // hand.
        final long end = System.currentTimeMillis() + 400;
        until("a moment", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /**
     * Scans ShadowLog for a tag's message containing part; it is how playback and sharing are
     * observed.
     */
    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static void touch(View view, int action) {
        // Down and up are sent as separate calls, so the button sees a held press between them.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    private WawaGameActivity start(String mac, int macId, int price) {
        WawaGameActivity activity = open(mac, macId, price);
        activity.findViewById(R.id.btn_start).performClick();
        // The control panel becoming visible is the sign that the start was accepted.
        until("the game to start", visible(activity.findViewById(R.id.ll_control)));
        return activity;
    }

    /** Another player (100002) in the room, recording the watcher counts the room sends them. */
    private void otherPlayerEnters(String mac, final List<String> counts) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives this client its own connection, separate from any socket the app opens.
        options.forceNew = true;
        other = IO.socket(System.getProperty("mile.socket.url"), options);
        // Each update_room_info event adds its usersCount; the copy-on-write list lets the socket
        // thread write while the test thread reads.
        other.on("update_room_info", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                counts.add(((JSONObject) args[0]).optString("usersCount"));
            }
        });
        other.connect();
        // Logs in, enters the room and asks for room info, so a count reaches counts before the
        // app joins.
        other.emit("login", new JSONObject().put("userid", "100002"));
        otherEmits("enter_room", mac);
        otherEmits("update_room_info", mac);
    }

    private void otherEmits(String event, String mac) throws Exception {
        // Every event of the second player carries the same userid, mac_addr and side 0.
        other.emit(event, new JSONObject().put("userid", "100002").put("mac_addr", mac).put("side", 0));
    }

    @Test
    public void entersShowsTheRoomAndLeaves() throws Exception {
        final List<String> counts = new CopyOnWriteArrayList<String>();
        otherPlayerEnters("MAC0003", counts);
        // The other player is in the room first, so the app should count two watchers.
        until("the other player in the room", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !counts.isEmpty();
            }
        });
        WawaGameActivity activity = open("MAC0003", 3, 30);
        until("the watchers", text(activity.findViewById(R.id.tv_usercnt), "2人围观"));
        until("the watchers' heads", items((RecyclerView) activity.findViewById(R.id.rv_icon), 2));
        until("the machine free", text(activity.findViewById(R.id.tv_player), "空闲中"));
        until("the room's winners", items((RecyclerView) activity.findViewById(R.id.rv_trophy), 1));
        until("the same-doll machines", items((RecyclerView) activity.findViewById(R.id.rv_samekind), 1));
        assertEquals(UserSaveDate.getSaveDate().getDate("coins"), ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());
        // The start label uses the price extra, 30 here.
        assertEquals("开始 30币/次", ((TextView) activity.findViewById(R.id.btn_start)).getText().toString());
        // The video player logs the stream it plays; the camera button switches from the _1 stream
        // to the _2 stream.
        assertTrue(logged("SmartPlayerJni", "playback of rtmp://127.0.0.1/live/MAC0003_1"));
        activity.findViewById(R.id.btn_camera).performClick();
        assertTrue(logged("SmartPlayerJni", "playback of rtmp://127.0.0.1/live/MAC0003_2"));

        // Counts are cleared first, so only broadcasts sent after leaving are seen.
        counts.clear();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The room is destroyed here and controller set to null, so leave does not destroy it
        // twice.
        controller.pause().stop().destroy();
        controller = null;
        until("the other player to see us leave", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the app leaves, the other player should see the count fall from 2 to 1.
                return counts.contains("1");
            }
        });
    }

    @Test
    public void startsWithEnoughCoins() {
        final WawaGameActivity activity = start("MAC0001", 1, 20);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_start).getVisibility());
        until("the countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Accepts 30s or any value from 0s to 29s, for example 30s, 7s or 29s.
                return ((TextView) activity.findViewById(R.id.tv_time)).getText().toString().matches("(30|[12]?\\d)s");
            }
        });
        until("the ready-go sound", played(R.raw.readygo));
    }

    @Test
    public void offersAOncePaymentOrTheRechargeWhenShort() {
        // 10 coins against a price of 25 is short, so start opens the one-off payment dialog
        // instead of a game.
        UserSaveDate.getSaveDate().setDate("coins", "10");
        WawaGameActivity activity = open("MAC0001", 1, 25);
        activity.findViewById(R.id.btn_start).performClick();
        OncePayDialog pay = (OncePayDialog) ShadowDialog.getLatestDialog();
        assertEquals("25娃娃币", ((TextView) pay.findViewById(R.id.tv_wawab)).getText().toString());
        // 25 coins are offered for 2.5 here.
        assertEquals("2.5元", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay.findViewById(R.id.zfb).performClick();
        Intent alipay = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), alipay.getComponent().getClassName());
        // The Alipay intent carries the room's mac_id 1 and PayType 1, and choosing Alipay closes
        // the dialog.
        assertEquals(1, alipay.getIntExtra("mac_id", 0));
        assertEquals(1, alipay.getIntExtra("PayType", 0));
        assertFalse(pay.isShowing());

        // The recharge control opens the pay screen, and no game was started.
        activity.findViewById(R.id.tv_pay).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_control).getVisibility());
    }

    @Test
    public void movesAndGrabsWhenTheCountdownEnds() {
        WawaGameActivity activity = start("MAC0001", 1, 20);
        View front = activity.findViewById(R.id.btn_front);
        touch(front, MotionEvent.ACTION_DOWN);
        until("the move sound", played(R.raw.move));
        // The first move playback has left volume 0.5, matching effect volume 5 set in signIn.
        assertEquals(0.5f, sounds.getResourcePlaybacks(R.raw.move).get(0).leftVolume, 0.001f);
        touch(front, MotionEvent.ACTION_UP);
        pause();

        // the countdown runs out in one step, so the heartbeat sends no ping beside the grab
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        shadowOf(Looper.getMainLooper()).idle();
        // After the automatic grab the controls hide and the start panel returns.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_control).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_start).getVisibility());
        until("the grab sound", played(R.raw.take));
        // the move counted: the stand-in calls the game a catch
        until("the catch", dialog(WinnerDialog.class));
    }

    @Test
    public void winsStoresTheCoinsAndRefreshesTheWinners() {
        WawaGameActivity activity = start("MAC0001", 1, 20);
        final RecyclerView winners = (RecyclerView) activity.findViewById(R.id.rv_trophy);
        until("the room's winners", items(winners, 1));
        // The count is taken once the winners list is filled, so the catch should add exactly one.
        int before = winners.getAdapter().getItemCount();
        View right = activity.findViewById(R.id.btn_right);
        touch(right, MotionEvent.ACTION_DOWN);
        touch(right, MotionEvent.ACTION_UP);
        // The pause lets the right move reach the game server before the grab, so this game counts
        // as a catch.
        pause();
        activity.findViewById(R.id.btn_grab).performClick();

        until("the catch", dialog(WinnerDialog.class));
        WinnerDialog winner = shown(WinnerDialog.class);
        assertEquals("粉色小熊", ((TextView) winner.findViewById(R.id.tv_gname)).getText().toString());
        until("the win sound", played(R.raw.w_music));
        // A win changes the saved coins from the 500 set in signIn, and the header must show the
        // new value.
        String coins = UserSaveDate.getSaveDate().getDate("coins");
        assertFalse("500".equals(coins));
        assertEquals(coins, ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());
        until("the new winner", items(winners, before + 1));

        // Sharing closes the dialog; the share itself is seen only through the share library's
        // log.
        winner.findViewById(R.id.share).performClick();
        assertFalse(winner.isShowing());
        assertTrue(logged("ShareAction", "to WEIXIN"));
    }

    @Test
    public void losesShowsTheFailGiftAndPlaysAgain() {
        final WawaGameActivity activity = start("MAC0001", 1, 20);
        // A grab with no move is a miss.
        activity.findViewById(R.id.btn_grab).performClick();

        until("the miss", dialog(LoseDialog.class));
        final LoseDialog lose = shown(LoseDialog.class);
        until("the lose sound", played(R.raw.l_music));
        // The fail gift is a DialogFragment tagged failGift, shown alongside the lose dialog.
        until("the fail gift", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getFragmentManager().findFragmentByTag("failGift") != null;
            }
        });
        View gift = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("failGift")).getView();
        // The progress counter reads from 1/5 to 5/5.
        assertTrue(((TextView) gift.findViewById(R.id.tv_cnumber)).getText().toString().matches("[1-5]/5"));
        assertEquals("去激活", ((TextView) gift.findViewById(R.id.btn_ok)).getText().toString());
        // Its activate button opens the pay screen.
        gift.findViewById(R.id.btn_ok).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The again button starts a new game and closes the lose dialog.
        lose.findViewById(R.id.agin).performClick();
        until("the next game", visible(activity.findViewById(R.id.ll_control)));
        assertFalse(lose.isShowing());
    }

    @Test
    public void theMissThatReachesTheLimitWithACardGivesTheRoomsDoll() {
        // The week card is on, and MAC0002 costs 10 coins a game.
        UserSaveDate.getSaveDate().setDate("week_card_state", "1");
        final WawaGameActivity activity = open("MAC0002", 2, 10);
        DialogFragment gift = null;
        // At most five misses are played, stopping as soon as the fail gift is the doll-sending
        // kind.
        for (int game = 0; game < 5 && !(gift instanceof SendthedollDiscountsDialog); game++) {
            // The previous round's gift is closed with its button before the next start.
            if (gift != null) {
                gift.getView().findViewById(R.id.btn_ok).performClick();
            }
            activity.findViewById(R.id.btn_start).performClick();
            until("the game to start", visible(activity.findViewById(R.id.ll_control)));
            activity.findViewById(R.id.btn_grab).performClick();
            until("the fail gift", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.getFragmentManager().findFragmentByTag("failGift") != null;
                }
            });
            // Each round's gift replaces the last one; if all five rounds give plain gifts, the
            // assertion below fails.
            gift = (DialogFragment) activity.getFragmentManager().findFragmentByTag("failGift");
        }
        assertTrue(gift instanceof SendthedollDiscountsDialog);
        // The doll-sending gift names the room's doll.
        assertEquals("粉色小熊", ((TextView) gift.getView().findViewById(R.id.tv_wawaname)).getText().toString());
    }

    @Test
    public void sendsAndShowsRoomBarrage() {
        final WawaGameActivity activity = open("MAC0002", 2, 10);
        // The nanoTime suffix makes the line unique, so a barrage line from an earlier run cannot
        // match.
        final String line = "加油" + System.nanoTime();
        EditText input = (EditText) activity.findViewById(R.id.edit_barrage);
        input.setText(line);
        activity.findViewById(R.id.btn_send).performClick();
        // The input is cleared right after sending.
        assertEquals("", input.getText().toString());
        until("the line in the room", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GameMessageAdapter adapter = (GameMessageAdapter) ((RecyclerView) activity.findViewById(R.id.rv_message)).getAdapter();
                for (GameMessagBean bean : adapter.getData()) {
                    // Both the text and the sender name the room reports for this account must
                    // match.
                    if (line.equals(bean.getBarrage()) && "测试玩家".equals(bean.getName())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void showsTheCurrentPlayerTheirCatchAndABusyMachine() throws Exception {
        final List<String> counts = new CopyOnWriteArrayList<String>();
        otherPlayerEnters("MAC0003", counts);
        final WawaGameActivity activity = open("MAC0003", 3, 30);
        until("the watchers", text(activity.findViewById(R.id.tv_usercnt), "2人围观"));
        until("the machine free", text(activity.findViewById(R.id.tv_player), "空闲中"));

        // The other player's start shows them as playing, with their picture.
        otherEmits("start_game", "MAC0003");
        until("the player", text(activity.findViewById(R.id.tv_player), "抓娃娃达人 游戏中"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_player).getVisibility());
        // Tapping start while another player is playing gives the busy toast instead of a game.
        activity.findViewById(R.id.btn_start).performClick();
        until("the busy machine", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "有玩家正在游戏，请稍候".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // A move before move_down follows the catch rule, so the other player's game is a catch,
        // announced by toast.
        otherEmits("move_left", "MAC0003");
        otherEmits("move_down", "MAC0003");
        until("the other's catch", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "恭喜抓娃娃达人抓到娃娃啦~".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The machine shows as free again once that game ends.
        until("the machine free again", text(activity.findViewById(R.id.tv_player), "空闲中"));
    }

    @Test
    public void reportsAFault() {
        WawaGameActivity activity = open("MAC0001", 1, 20);
        activity.findViewById(R.id.btn_fault).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        until("the thanks", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "感谢你的反馈".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void switchesToASameDollMachine() {
        WawaGameActivity activity = open("MAC0001", 1, 20);
        RecyclerView same = (RecyclerView) activity.findViewById(R.id.rv_samekind);
        until("the same-doll machines", items(same, 1));
        // The list is measured and laid out by hand so that a child exists at index 0 to click;
        // getChildAt returns null before layout.
        same.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        same.layout(0, 0, 1080, 300);
        same.getChildAt(0).findViewById(R.id.sd_room).performClick();

        // Switching finishes this room and starts another with the next machine's extras.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("MAC0002", next.getStringExtra("mac_add"));
        // The old room is destroyed before controller is replaced, so leave only tears down the
        // new room.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(WawaGameActivity.class, next).setup();
        // The new room's start label shows its price, 10.
        assertEquals("开始 10币/次", ((TextView) controller.get().findViewById(R.id.btn_start)).getText().toString());
        until("the new room's winners", items((RecyclerView) controller.get().findViewById(R.id.rv_trophy), 1));
    }
}
