/*
 * Checks the order list screen for user 100001. Each row shows its order id, and a row's button
 * opens that order. Pulling up asks the server for page 2 without changing the row count or the
 * first row's id. Setup waits on two rows and records the first item's id from the presenter,
 * which both tests use.
 */
package com.bravavio.mile.user.myorder;

import static com.bravavio.mile.ui.my.Screens.pullUp;
import static com.bravavio.mile.ui.my.Screens.row;
import static com.bravavio.mile.ui.my.Screens.signIn;
import static com.bravavio.mile.ui.my.Screens.text;
import static com.bravavio.mile.ui.my.Screens.untilRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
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
    private String firstId;

    @Before
    public void open() {
        signIn("100001");
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycleView);
        untilRows(list, 2);
        // The id is read from the presenter's items and not from the row, so the row text is
        // checked against the data behind it.
        firstId = activity.getPresenter().getItems().get(0).getord_id();
    }

    @Test
    public void listsTheOrdersAndOpensOne() {
        assertEquals("订单编号：" + firstId, text(row(list, 0), R.id.id));
        row(list, 0).findViewById(R.id.btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(firstId, next.getStringExtra("orderId"));
    }

    @Test
    public void loadMoreAsksForPage2AndRowsKeepTheirOwnId() {
        int rows = list.getAdapter().getItemCount();
        final SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.sm);
        pullUp(refresh);
        // The wait ends only when a ypz log line shows get_order_list with page=2 and the footer
        // has stopped loading. Waiting on the request alone could compare rows before the answer
        // is applied.
        Wait.until("page 2 to be asked and answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean asked = false;
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ypz")) {
                    asked |= item.msg.contains("get_order_list") && item.msg.contains("page=2");
                }
                return asked && !refresh.isLoading();
            }
        });
        // An equal row count means page 2 added no rows, and the first row still carries its own
        // id.
        assertEquals(rows, list.getAdapter().getItemCount());
        assertEquals("订单编号：" + firstId, text(row(list, 0), R.id.id));
    }
}
