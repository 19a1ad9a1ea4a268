/*
 * Opens order detail screens by order id. A shipped order shows its status, receiver and address.
 * Its logistics row starts the tracking screen for the same order, which then shows the carrier,
 * the tracking number and a list of steps. An unshipped order's logistics row starts nothing.
 */
package com.bravavio.mile.user.myorder;

import static com.bravavio.mile.ui.my.Screens.signIn;
import static com.bravavio.mile.ui.my.Screens.text;
import static com.bravavio.mile.ui.my.Screens.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.user.Logistics.LogisticsActivity;
import com.bravavio.mile.user.myorder.OrderItemMessage.OrderItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class OrderItemActivityTest {

    /**
     * Signs in and starts the detail screen with the orderId extra. It then waits on two rows and
     * checks the status text before returning the activity.
     */
    private static OrderItemActivity open(String orderId, String status) {
        signIn("100001");
        OrderItemActivity activity = Robolectric.buildActivity(OrderItemActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OrderItemActivity.class).putExtra("orderId", orderId)).setup().get();
        untilRows((RecyclerView) activity.findViewById(R.id.recycleView), 2);
        assertEquals(status, text(activity, R.id.status));
        return activity;
    }

    @Test
    public void showsAShippedOrderAndOpensItsLogistics() {
        OrderItemActivity activity = open("201803120001", "已发货");
        // The three texts are joined with spaces into one string, so a single assertion covers the
        // name, phone and address.
        assertEquals("李四 13800000002 北京市北京市朝阳区 建国路88号", text(activity, R.id.name) + " "
                + text(activity, R.id.phone) + " " + text(activity, R.id.address));
        activity.findViewById(R.id.rl_logistics).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("201803120001", next.getStringExtra("orderId"));

        // The logistics screen is built from the very intent the detail screen started, so it
        // receives the orderId extra checked just above.
        final LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, next).setup().get();
        Wait.until("the tracking steps", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(logistics, R.id.logistics_num).equals("顺丰速运 : SF1000000001");
            }
        });
        assertEquals("订单编号 : 201803120001", text(logistics, R.id.order_id));
        assertEquals(2 + 3, ((ListView) logistics.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void anUnshippedOrderOpensNoLogistics() {
        OrderItemActivity activity = open("201803150002", "未发货");
        activity.findViewById(R.id.rl_logistics).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
