/*
 * Checks the add-address screen as it is reached from the address book. A helper opens the book
 * for an account, taps its add control and builds the add screen from the intent that tap fires.
 * One test fills every field, picks an area and expects the screen to finish with one stored
 * address, area and detail joined by a space. The other leaves the area unpicked and expects a
 * toast, an open screen and nothing stored. Accounts come from CheckAddressActivityTest.newAccount
 * with no names, so their stored list starts empty.
 */
package com.bravavio.mile.delivery_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivityTest;
import com.bravavio.mile.delivery_address.net_result.Address;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class DeliveryAddressActivityTest {

    /** Opens the add screen the way the address book's 添加 does. */
    private static DeliveryAddressActivity openFromTheAddressBook(String account) {
        UserSaveDate.getSaveDate().setDate("account", account);
        CheckAddressActivity book = Robolectric.buildActivity(CheckAddressActivity.class).setup().get();
        // Tapping the subhead control is how the book launches this screen.
        book.findViewById(R.id.subhead).performClick();
        Intent add = shadowOf(book).getNextStartedActivity();
        // Confirms the captured intent targets this screen before it is reused.
        assertEquals(DeliveryAddressActivity.class.getName(), add.getComponent().getClassName());
        // Building from the captured intent, not a new one, keeps whatever extras the book put on
        // it.
        return Robolectric.buildActivity(DeliveryAddressActivity.class, add).setup().get();
    }

    private static void fill(DeliveryAddressActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void savesTheAddressWithAreaAndDetailSeparatedAndGoesBack() throws Exception {
        String account = CheckAddressActivityTest.newAccount();
        final DeliveryAddressActivity screen = openFromTheAddressBook(account);
        fill(screen, R.id.name, "小明");
        fill(screen, R.id.phone, "13912345678");
        fill(screen, R.id.address_c, "建国路88号");
        // Tapping the area opens the picker dialog; pickDistrict(2) keeps the first province and
        // city and sets the district wheel to 2, which here gives 朝阳区.
        screen.findViewById(R.id.area).performClick();
        CheckAddressActivityTest.pickDistrict(2);
        screen.findViewById(R.id.save).performClick();
        // Finishing is the only visible sign that the save was answered, so the stored list is
        // read only after it.
        Wait.until("the saved address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        List<Address> saved = CheckAddressActivityTest.addresses(account);
        assertEquals(1, saved.size());
        assertEquals("小明", saved.get(0).getName());
        assertEquals("13912345678", saved.get(0).getTel());
        // The stored address is the picked area, one space, then the typed detail.
        assertEquals("北京市北京市朝阳区 建国路88号", saved.get(0).getAddr());
    }

    @Test
    public void anEmptyFieldShowsTheToastAndSavesNothing() throws Exception {
        String account = CheckAddressActivityTest.newAccount();
        DeliveryAddressActivity screen = openFromTheAddressBook(account);
        fill(screen, R.id.name, "小明");
        fill(screen, R.id.phone, "13912345678");
        fill(screen, R.id.address_c, "建国路88号");
        // The area was never picked, so the save is rejected at once: the toast, the open screen
        // and the empty list are checked without waiting.
        screen.findViewById(R.id.save).performClick();
        assertEquals("名字、电话、区域、地址中有一个不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, CheckAddressActivityTest.addresses(account).size());
    }
}
