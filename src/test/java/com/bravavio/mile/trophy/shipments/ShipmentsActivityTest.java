/*
 * Tests ShipmentsActivity, the screen that ships a doll and charges postage. The first test has
 * player 100002 win three ducks over socket.io on machine MAC0004, then ships one duck and then
 * two. Each time it reads the postage named in the confirm dialog (30 for one, 0 for two),
 * confirms, and checks that the balance reported by login falls by that postage. The other tests
 * make new accounts with named addresses. They check that the default address is shown when it is
 * the middle of three, on the first open and on the next, and that an address picked in
 * CheckAddressActivity replaces the one shown. The helpers build the screen from one Trophy and
 * wait until the address line is filled.
 */
package com.bravavio.mile.trophy.shipments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivityTest;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.user.UserSaveDate;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class ShipmentsActivityTest {

    /**
     * The screen takes the trophy list under "data_ss", the same extra the exchange screen uses.
     */
    private static ShipmentsActivity open(Trophy doll) {
        ArrayList<Trophy> dolls = new ArrayList<Trophy>();
        dolls.add(doll);
        Intent intent = new Intent().putParcelableArrayListExtra("data_ss", dolls);
        return Robolectric.buildActivity(ShipmentsActivity.class, intent).setup().get();
    }

    private static Trophy aDoll() {
        return new Trophy("1", "100001", "1", 3, 1, "粉色小熊", null, 0, 50, "3", 0);
    }

    private static String shown(ShipmentsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The place field is filled only after the address has loaded, so an empty field means the
     * screen is still waiting.
     */
    private static void awaitAddress(final ShipmentsActivity activity) {
        Wait.until("the address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown(activity, R.id.place).isEmpty();
            }
        });
    }

    /** 抓娃娃达人 (100002) catches dolls on the free machine MAC0004 (黄色小鸭, good 3): a move, then the grab. */
    private static void catchOnTheFreeMachine(int dolls) throws Exception {
        // The socket listener runs on the client's own thread, and the queue hands each
        // resultCallback payload to the test thread.
        final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
        IO.Options options = new IO.Options();
        // forceNew opens a separate connection instead of reusing one the client library already
        // holds for this URL.
        options.forceNew = true;
        Socket player = IO.socket(System.getProperty("mile.socket.url"), options);
        player.on("resultCallback", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                results.add(args[0]);
            }
        });
        player.connect();
        player.emit("login", new JSONObject().put("userid", "100002"));
        JSONObject game = new JSONObject().put("userid", "100002").put("mac_addr", "MAC0004").put("side", 0);
        // Each round is start_game, move_left and move_down. The round must report result 1 within
        // 10 seconds; otherwise poll returns null and the cast and getInt fail the test.
        for (int i = 0; i < dolls; i++) {
            player.emit("start_game", game);
            player.emit("move_left", game);
            player.emit("move_down", game);
            assertEquals(1, ((JSONObject) results.poll(10, TimeUnit.SECONDS)).getInt("result"));
        }
        player.close();
    }

    private static int coins(String account) throws Exception {
        // The balance comes from the server's login answer, not from UserSaveDate, so it reflects
        // what the shipment really charged.
        return Integer.parseInt(NetClient.getNetClient().getMainNet().login(account).execute().body().getData().getCoins());
    }

    @Test
    public void thePostageTheDialogNamesIsWhatTheShipmentTakesForOneDollAndForTwo() throws Exception {
        // Three ducks are won so that one shipment of one and one shipment of two can follow.
        catchOnTheFreeMachine(3);
        UserSaveDate.getSaveDate().setDate("account", "acc100002");
        // The stored 500 is what the screen shows as 当前娃娃币500; the real balance is read separately
        // through coins.
        UserSaveDate.getSaveDate().setDate("coins", "500");
        for (int dolls = 1; dolls <= 2; dolls++) {
            Trophy duck = null;
            // The duck is looked up again in each round because the first shipment changes the
            // list returned by the server.
            for (Trophy t : ApiUtils.getApi().getMydoll("acc100002", "1").blockingFirst().getData()) {
                if ("3".equals(t.getGood_id())) {
                    duck = t;
                }
            }
            int before = coins("acc100002");
            final ShipmentsActivity activity = open(duck);
            awaitAddress(activity);
            assertEquals("当前娃娃币500", shown(activity, R.id.a_num));
            // In the second round one plus tap raises the quantity to two, and the screen's
            // postage line changes from 30娃娃币 to 0娃娃币.
            if (dolls == 2) {
                ((RecyclerView) activity.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(0)
                        .itemView.findViewById(R.id.sum).performClick();
            }
            assertEquals(dolls == 1 ? "30娃娃币" : "0娃娃币", shown(activity, R.id.num));

            activity.findViewById(R.id.sure).performClick();
            Wait.until("the postage", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
                }
            });
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            String told = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
            // A message containing 免邮费 counts as zero. Otherwise every digit in the message is
            // joined into one number, so a message saying 30 gives 30.
            int postage = told.contains("免邮费") ? 0 : Integer.parseInt(told.replaceAll("\\D", ""));
            assertEquals(told, dolls == 1 ? 30 : 0, postage);
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Wait.until("the order", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.isFinishing();
                }
            });
            assertEquals("请求发货成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1009, shadowOf(activity).getResultCode());
            // The balance must fall by exactly the postage named in the dialog: 30 for one duck, 0
            // for two.
            assertEquals(before - postage, coins("acc100002"));
        }
    }

    @Test
    public void theDefaultAddressIsShownWhenItIsNeitherFirstNorLast() throws Exception {
        // The three addresses are created in the order 甲, 乙, 丙, and index 1 (乙) is made the
        // default, so the default is neither first nor last.
        String account = CheckAddressActivityTest.newAccount("甲", "乙", "丙");
        String middle = CheckAddressActivityTest.addresses(account).get(1).getAddr_id();
        CheckAddressActivityTest.setDefault(account, middle);
        UserSaveDate.getSaveDate().setDate("account", account);

        // first from get_address, then from the list that fetch left in the cache
        for (int i = 0; i < 2; i++) {
            ShipmentsActivity activity = open(aDoll());
            awaitAddress(activity);
            assertEquals("乙", shown(activity, R.id.name));
            // All three addresses are kept in UserSaveDate, which lets the second open show 乙 from
            // the cache.
            assertEquals(3, UserSaveDate.getSaveDate().getAddresses().size());
        }
    }

    @Test
    public void anAddressPickedInTheAddressBookReplacesTheShownOne() throws Exception {
        String account = CheckAddressActivityTest.newAccount("甲", "乙");
        UserSaveDate.getSaveDate().setDate("account", account);
        ShipmentsActivity activity = open(aDoll());
        awaitAddress(activity);
        // With no default set, the first address, 甲, is shown.
        assertEquals("甲", shown(activity, R.id.name));

        // Tapping the address row starts CheckAddressActivity for a result. That screen is then
        // built from the exact intent that was sent.
        activity.findViewById(R.id.RL_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CheckAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        CheckAddressActivity book = Robolectric.buildActivity(CheckAddressActivity.class, pick.intent).setup().get();
        // Picking row 1 finishes the address book, and its result code and intent are passed back
        // through receiveResult.
        CheckAddressActivityTest.row(book, 1).findViewById(R.id.addres_item).performClick();
        assertTrue(book.isFinishing());

        shadowOf(activity).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("乙", shown(activity, R.id.name));
        // The place shown must match the picked address's addr as the server now lists it.
        assertEquals(CheckAddressActivityTest.addresses(account).get(1).getAddr(), shown(activity, R.id.place));
    }
}
