/*
 * Tests the points shop. With the saved score set to 100, the screen shows 100, lists its items
 * and pre-checks the first, priced at 100 points for 10 coins. Confirming the dialog buys it, and
 * the screen finishes with a success toast. The live score is read through a login call before and
 * after the purchase and must drop by exactly 100.
 */
package com.bravavio.mile.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class ExchangeActivityTest {

    /**
     * Logs in again to read the live score of acc100001, because the saved score is overridden by
     * the test and says nothing about the server.
     */
    private static int score() throws Exception {
        return Integer.parseInt(NetClient.getNetClient().getMainNet().login("acc100001").execute().body().getData().getScore());
    }

    private static CheckBox item(RecyclerView list, int position) {
        return (CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check);
    }

    @Test
    public void theAffordableItemIsPreselectedAndConfirmingBuysIt() throws Exception {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        // Only the locally shown score is set here; the server's score may differ.
        UserSaveDate.getSaveDate().setDate("score", "100");
        int before = score();
        final ExchangeActivity shop = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        assertEquals("100", ((TextView) shop.findViewById(R.id.num)).getText().toString());
        final RecyclerView list = (RecyclerView) shop.findViewById(R.id.recycleView);
        Wait.until("the shop items", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A bound third row means the list holds at least three items.
                return list.findViewHolderForAdapterPosition(2) != null;
            }
        });
        assertEquals("100积分\n100积分兑换10娃娃币", item(list, 0).getText().toString());
        // The first item costs 100 and 100 points are held, so it is preselected; the second is
        // not.
        assertTrue(item(list, 0).isChecked());
        assertFalse(item(list, 1).isChecked());

        shop.findViewById(R.id.sure).performClick();
        // The sure button opens an AlertDialog, and its positive button makes the purchase.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the exchange", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shop.isFinishing();
            }
        });
        assertEquals("兑换成功稍后请刷新数据即可", ShadowToast.getTextOfLatestToast());
        // For example, a live score of 350 before must read 250 after.
        assertEquals(before - 100, score());
    }
}
