package com.bravavio.mile.trophy.shipments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivityTest;
import com.bravavio.mile.network.ApiUtils;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class ShipmentsActivityTest {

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

    private static void awaitAddress(final ShipmentsActivity activity) {
        Wait.until("the address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown(activity, R.id.place).isEmpty();
            }
        });
    }

    @Test
    public void confirmedPostageMakesTheOrderAndReturns1009() {
        UserSaveDate.getSaveDate().setDate("account", "acc100001");
        UserSaveDate.getSaveDate().setDate("coins", "500");
        Trophy real = null;
        for (Trophy t : ApiUtils.getApi().getMydoll("acc100001", "1").blockingFirst().getData()) {
            if (t.getFictitious() == 0) {
                real = t;
            }
        }
        final ShipmentsActivity activity = open(real);
        awaitAddress(activity);
        assertEquals("当前娃娃币500", shown(activity, R.id.a_num));
        assertEquals("30娃娃币", shown(activity, R.id.num));

        activity.findViewById(R.id.sure).performClick();
        Wait.until("the postage", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("请求发货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1009, shadowOf(activity).getResultCode());
    }

    @Test
    public void theDefaultAddressIsShownWhenItIsNeitherFirstNorLast() throws Exception {
        String account = CheckAddressActivityTest.newAccount("甲", "乙", "丙");
        String middle = CheckAddressActivityTest.addresses(account).get(1).getAddr_id();
        CheckAddressActivityTest.setDefault(account, middle);
        UserSaveDate.getSaveDate().setDate("account", account);

        // first from get_address, then from the list that fetch left in the cache
        for (int i = 0; i < 2; i++) {
            ShipmentsActivity activity = open(aDoll());
            awaitAddress(activity);
            assertEquals("乙", shown(activity, R.id.name));
            assertEquals(3, UserSaveDate.getSaveDate().getAddresses().size());
        }
    }

    @Test
    public void anAddressPickedInTheAddressBookReplacesTheShownOne() throws Exception {
        String account = CheckAddressActivityTest.newAccount("甲", "乙");
        UserSaveDate.getSaveDate().setDate("account", account);
        ShipmentsActivity activity = open(aDoll());
        awaitAddress(activity);
        assertEquals("甲", shown(activity, R.id.name));

        activity.findViewById(R.id.RL_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CheckAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        CheckAddressActivity book = Robolectric.buildActivity(CheckAddressActivity.class, pick.intent).setup().get();
        CheckAddressActivityTest.row(book, 1).findViewById(R.id.addres_item).performClick();
        assertTrue(book.isFinishing());

        shadowOf(activity).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("乙", shown(activity, R.id.name));
        assertEquals(CheckAddressActivityTest.addresses(account).get(1).getAddr(), shown(activity, R.id.place));
    }
}
