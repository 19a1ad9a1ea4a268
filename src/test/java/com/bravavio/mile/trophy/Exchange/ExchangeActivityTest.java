/*
 * Tests ExchangeActivity, which receives trophies in the "data_ss" extra and trades them for
 * points. The first test takes the account's first live trophy, confirms the exchange, and expects
 * the screen to finish with result 1009 and the trophy's remaining count to drop by one. The
 * second test uses a fresh account that holds none of the listed trophy and expects the screen to
 * stay open. The third test checks the quantity bounds of a row's minus and plus buttons.
 */
package com.bravavio.mile.trophy.Exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivityTest;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.ui.my.Screens;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class ExchangeActivityTest {

    /**
     * Trophies travel as a parcelable list under "data_ss", the same extra TrophyActivity sends.
     */
    private static ExchangeActivity open(ArrayList<Trophy> dolls) {
        Intent intent = new Intent().putParcelableArrayListExtra("data_ss", dolls);
        return Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
    }

    private static String total(ExchangeActivity activity) {
        return ((TextView) activity.findViewById(R.id.num)).getText().toString();
    }

    @Test
    public void confirmedDollsBecomePointsAndTheScreenReturns1009() {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        // blockingFirst waits for the live list. left, computed as total minus change_num, is the
        // count checked against the reload at 549.
        List<Trophy> mine = ApiUtils.getApi().getMydoll("acc100001", "1").blockingFirst().getData();
        Trophy doll = mine.get(0);
        int left = doll.getTotal() - doll.getChange_num();
        final ExchangeActivity activity = open(new ArrayList<Trophy>(mine.subList(0, 1)));
        // At quantity 1 the total shows one trophy's change_score.
        assertEquals("合计:" + doll.getChange_score(), total(activity));

        activity.findViewById(R.id.sure).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the exchange", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("请求兑换成功", ShadowToast.getTextOfLatestToast());
        // Result code 1009 is the one TrophyActivity answers by reloading its list.
        assertEquals(1009, shadowOf(activity).getResultCode());
        int leftNow = 0;
        for (Trophy t : ApiUtils.getApi().getMydoll("acc100001", "1").blockingFirst().getData()) {
            if (t.getGood_id().equals(doll.getGood_id())) {
                leftNow = t.getTotal() - t.getChange_num();
            }
        }
        // Exactly one exchanged trophy means the remaining count falls by exactly 1.
        assertEquals(left - 1, leftNow);
    }

    @Test
    public void aRefusedExchangeSaysSoAndKeepsTheScreen() throws Exception {
        // a player who holds none of the listed doll (the list is older than the player's dolls)
        UserSaveDate.getSaveDate().setDate("account", CheckAddressActivityTest.newAccount());
        ArrayList<Trophy> dolls = new ArrayList<Trophy>();
        dolls.add(new Trophy("1", "100001", "1", 3, 1, "粉色小熊", null, 0, 50, "3", 0));
        ExchangeActivity activity = open(dolls);

        activity.findViewById(R.id.sure).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.untilToast("兑换失败");
        // On refusal the screen stays open and does not report 1009, so the caller will not
        // reload.
        assertFalse(activity.isFinishing());
        assertNotEquals(1009, shadowOf(activity).getResultCode());
    }

    @Test
    public void quantityStaysWithinOneAndWhatIsLeft() {
        ArrayList<Trophy> dolls = new ArrayList<Trophy>();
        dolls.add(new Trophy("1", "100001", "1", 3, 1, "粉色小熊", null, 0, 50, "3", 0));
        ExchangeActivity activity = open(dolls);
        View row = ((RecyclerView) activity.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(0).itemView;
        TextView quantity = (TextView) row.findViewById(R.id.exchange);

        // At quantity 1 the minus button only shows a toast and the count stays "1".
        row.findViewById(R.id.sub).performClick();
        assertEquals("最少数量为一个不能在减啦", ShadowToast.getTextOfLatestToast());
        assertEquals("1", quantity.getText().toString());

        // One plus tap gives 合计:100, and the next tap is refused with the total unchanged, so for
        // this trophy the quantity can go no higher than two.
        row.findViewById(R.id.sum).performClick();
        assertEquals("合计:100", total(activity));
        row.findViewById(R.id.sum).performClick();
        assertEquals("已达最大数量了客官", ShadowToast.getTextOfLatestToast());
        assertEquals("合计:100", total(activity));
    }
}
