package com.bravavio.mile.user.myorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.ui.my.Touch;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.OrderItemMessage.OrderItemActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MyOrderActivityTest {

    private MyOrderActivity activity;
    private RecyclerView list;

    @Before
    public void open() {
        UserSaveDate.getSaveDate().setDate("account", "acc1001");
        UserSaveDate.getSaveDate().setDate("userid", "1001");
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycleView);
        Wait.until("the orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= 2;
            }
        });
    }

    private String firstRowId() {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id)).getText().toString();
    }

    @Test
    public void listsTheOrdersAndOpensOne() {
        String first = activity.getPresenter().getItems().get(0).getord_id();
        assertEquals("订单编号：" + first, firstRowId());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("orderId"));
    }

    @Test
    public void loadMoreAsksForPage2AndRowsKeepTheirOwnId() {
        final int rows = list.getAdapter().getItemCount();
        String first = activity.getPresenter().getItems().get(0).getord_id();
        final SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.sm);
        Touch.pullUp(refresh);
        Wait.until("page 2 to be asked and answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return asked("page=2") && !refresh.isLoading();
            }
        });
        assertEquals(rows, list.getAdapter().getItemCount());
        assertEquals("订单编号：" + first, firstRowId());
    }

    private static boolean asked(String page) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ypz")) {
            if (item.msg.contains("get_order_list") && item.msg.contains(page)) {
                return true;
            }
        }
        return false;
    }
}
