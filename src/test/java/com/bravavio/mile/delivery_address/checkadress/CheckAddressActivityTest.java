/*
 * Tests the address book screen and also supplies helpers used by DeliveryAddressActivityTest.
 * newAccount creates a fresh player through the API and adds addresses in order; addresses and
 * setDefault read and change them directly. row waits for a bound list row, and pickDistrict
 * drives the area picker by child index. The tests change the default, delete a row, check that
 * the picker opens only once the area data is read, and edit an address through the edit card.
 * Each UI change is checked against the stored data read back through the API, not only against
 * the screen.
 */
package com.bravavio.mile.delivery_address.checkadress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.delivery_address.net_result.Address;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class CheckAddressActivityTest {

    /** A new player with these addresses, in this order (the first is the default). */
    public static String newAccount(String... names) throws Exception {
        // The nanosecond suffix makes each call create a new user, so address counts start at zero
        // whatever earlier runs stored.
        String unionid = "dolls_" + System.nanoTime();
        String account = NetClient.getNetClient().getMainNet().createUser(unionid, "o" + unionid, "token")
                .execute().body().getAccount();
        // Addresses are added one blocking request at a time, in order, each numbered from its
        // index; for example, the second name gets 科技园2号 and phone 13800000001.
        for (int i = 0; i < names.length; i++) {
            NetClient.getNetClient().getAddressApi().addAddress(account, "广东省深圳市南山区 科技园" + (i + 1) + "号",
                    names[i], "1380000000" + i).execute();
        }
        return account;
    }

    public static List<Address> addresses(String account) throws Exception {
        List<Address> list = NetClient.getNetClient().getAddressApi().getAddress(account).execute().body().getAddresses();
        // A null list from the API becomes an empty list, so callers can check size() directly.
        return list == null ? new ArrayList<Address>() : list;
    }

    public static void setDefault(String account, String addrid) throws Exception {
        NetClient.getNetClient().getAddressApi().setDefaultAddress(account, addrid).execute();
    }

    public static View row(final CheckAddressActivity book, final int position) {
        final RecyclerView list = (RecyclerView) book.findViewById(R.id.address);
        // A row exists only once the RecyclerView has bound a holder for its position; this helper
        // waits but never scrolls, so the position must be within the laid-out rows.
        Wait.until("address row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the first province and city and the given district in the open area picker (bar, line, wheels). */
    public static void pickDistrict(int district) {
        // The dialog is walked by child index, not by id: the content's first child is the root,
        // its third child holds the wheels, and the third wheel is the district. The third child
        // of the first child is clicked to apply the pick. Any change to the picker's layout order
        // breaks this.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(2)).getChildAt(2)).setValue(district);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** The edit card, whose ids name and change the rows use too. */
    private static View card(CheckAddressActivity book) {
        // The card is located by position as the second child of the list's grandparent, because
        // looking up its ids from the activity could hit a row instead.
        return ((ViewGroup) book.findViewById(R.id.address).getParent().getParent()).getChildAt(1);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(CheckAddressActivity book, int id) {
        // Searches the whole window, so an id that appears more than once returns whichever view
        // the traversal finds first.
        return text(book.getWindow().getDecorView(), id);
    }

    private static CheckAddressActivity open(String account) {
        // The account is stored before the activity is built, so the screen opens for it.
        UserSaveDate.getSaveDate().setDate("account", account);
        return Robolectric.buildActivity(CheckAddressActivity.class).setup().get();
    }

    @Test
    public void listsTheAddressesThenSetsADefaultAndDeletesOne() throws Exception {
        final String account = newAccount("甲", "乙", "丙");
        final CheckAddressActivity book = open(account);
        // Row 0 is the first address added and shows as default; row 2 offers to become the
        // default.
        assertEquals("甲", text(row(book, 0), R.id.name));
        assertEquals("广东省深圳市南山区 科技园1号", text(row(book, 0), R.id.place));
        assertEquals("默认地址", text(row(book, 0), R.id.ischeck));
        assertEquals("设置默认", text(row(book, 2), R.id.ischeck));

        // The wait needs the check to move from row 0 to row 2, so exactly one row is checked
        // afterwards.
        row(book, 2).findViewById(R.id.ischeck).performClick();
        Wait.until("the new default", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((CheckBox) row(book, 2).findViewById(R.id.ischeck)).isChecked()
                        && !((CheckBox) row(book, 0).findViewById(R.id.ischeck)).isChecked();
            }
        });
        // State 1 in the stored data marks the default, and the third address now has it.
        assertEquals(1, addresses(account).get(2).getState());

        // Deleting the middle row leaves two, so 丙 moves up to position 1.
        row(book, 1).findViewById(R.id.dele).performClick();
        Wait.until("the deletion", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) book.findViewById(R.id.address)).getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("丙", text(row(book, 1), R.id.name));
        assertEquals(2, addresses(account).size());
    }

    @Test
    public void theAreaPickerOpensOnceTheAreasAreRead() throws Exception {
        UserSaveDate.getSaveDate().setDate("account", newAccount("甲"));
        // The lifecycle is stepped by hand and visible() is held back, so the first tap on the
        // area happens before the areas are read.
        ActivityController<CheckAddressActivity> controller = Robolectric.buildActivity(CheckAddressActivity.class)
                .create().start().postCreate(null).resume();
        final CheckAddressActivity book = controller.get();
        // a tap on the area while the areas are still unread (their reader starts as the screen shows)
        Dialog shown = ShadowDialog.getLatestDialog();
        book.findViewById(R.id.area).performClick();
        // The latest dialog being unchanged means that tap opened no picker.
        assertSame(shown, ShadowDialog.getLatestDialog());
        controller.visible();
        Wait.until("the areas", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast 加载成功 is the signal that the area data is ready.
                return ShadowToast.showedToast("加载成功");
            }
        });
        book.findViewById(R.id.area).performClick();
        // District 5 under the first province and city is 海淀区; the area text joins province, city
        // and district with no spaces.
        pickDistrict(5);
        assertEquals("北京市北京市海淀区", text(book, R.id.area));
    }

    @Test
    public void editNeedsEveryFieldThenSavesThePickedAreaAndDetail() throws Exception {
        final String account = newAccount("甲");
        final CheckAddressActivity book = open(account);
        // Waits for the area data first, since this flow opens the picker later.
        Wait.until("the areas", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("加载成功");
            }
        });
        // Opening the edit card fills the name and only the detail part of the stored address, the
        // text after its space.
        row(book, 0).findViewById(R.id.change).performClick();
        View card = card(book);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("甲", ((EditText) card.findViewById(R.id.name)).getText().toString());
        assertEquals("科技园1号", ((EditText) book.findViewById(R.id.address_c)).getText().toString());

        // the area shown came from the stored address: it has to be picked again
        book.findViewById(R.id.save).performClick();
        // Saving with the area shown but not picked again keeps the card open with the validation
        // toast.
        assertEquals("名字、电话、区域、地址中有一个不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, card.getVisibility());

        book.findViewById(R.id.area).performClick();
        pickDistrict(5);
        assertEquals("北京市北京市海淀区", text(book, R.id.area));
        ((EditText) book.findViewById(R.id.address_c)).setText("中关村大街1号");
        book.findViewById(R.id.save).performClick();
        // A valid save hides the card at once, but the row only changes after the reply, so that
        // is waited for.
        assertEquals(View.GONE, card.getVisibility());
        Wait.until("the edited address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(row(book, 0), R.id.place).startsWith("北京市北京市海淀区");
            }
        });
        // Stored again as area, space, detail.
        assertEquals("北京市北京市海淀区 中关村大街1号", addresses(account).get(0).getAddr());

        // edited again, the stored address splits back into its area and detail
        row(book, 0).findViewById(R.id.change).performClick();
        // The shown area is trimmed before comparing, so surrounding spaces do not fail the check.
        assertEquals("北京市北京市海淀区", text(book, R.id.area).trim());
        assertEquals("中关村大街1号", ((EditText) book.findViewById(R.id.address_c)).getText().toString());
    }
}
