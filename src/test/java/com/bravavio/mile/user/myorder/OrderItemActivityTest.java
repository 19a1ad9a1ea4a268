package com.bravavio.mile.user.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.user.Logistics.LogisticsActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.OrderItemMessage.OrderItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class OrderItemActivityTest {

    @Before
    public void signIn() {
        UserSaveDate.getSaveDate().setDate("account", "acc1001");
        UserSaveDate.getSaveDate().setDate("userid", "1001");
    }

    private OrderItemActivity open(String orderId, final String status) {
        final OrderItemActivity activity = Robolectric.buildActivity(OrderItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderItemActivity.class).putExtra("orderId", orderId)).setup().get();
        Wait.until("order " + orderId, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.equals(((TextView) activity.findViewById(R.id.status)).getText().toString());
            }
        });
        return activity;
    }

    @Test
    public void showsTheOrderAndOpensItsLogistics() {
        OrderItemActivity activity = open("201803120001", "已发货");
        assertEquals("李四", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("13800000002", ((TextView) activity.findViewById(R.id.phone)).getText().toString());
        assertEquals("北京市北京市朝阳区 建国路88号", ((TextView) activity.findViewById(R.id.address)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter().getItemCount());

        activity.findViewById(R.id.rl_logistics).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201803120001", next.getStringExtra("orderId"));

        final LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, next).setup().get();
        final ListView list = (ListView) logistics.findViewById(R.id.listView);
        Wait.until("the tracking steps", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2 + 3;
            }
        });
        assertEquals("订单编号 : 201803120001", ((TextView) logistics.findViewById(R.id.order_id)).getText().toString());
        assertEquals("顺丰速运 : SF1000000001", ((TextView) logistics.findViewById(R.id.logistics_num)).getText().toString());
    }

    @Test
    public void anUnshippedOrderOpensNoLogistics() {
        OrderItemActivity activity = open("201803150002", "未发货");
        activity.findViewById(R.id.rl_logistics).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
