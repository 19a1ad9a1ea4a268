package com.bravavio.mile.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.message.adapter.MessageAdapter;
import com.bravavio.mile.message.bean.MessageBean;
import com.bravavio.mile.ui.my.MsgContentActivity;
import com.bravavio.mile.ui.my.Touch;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.OrderItemMessage.OrderItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MessageActivityTest {

    private MessageActivity activity;
    private RecyclerView list;
    private MessageAdapter adapter;

    private void open(String account, final int rows) {
        UserSaveDate.getSaveDate().setDate("account", account);
        UserSaveDate.getSaveDate().setDate("name", "测试玩家");
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycleView);
        adapter = (MessageAdapter) list.getAdapter();
        Wait.until(rows + " messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() >= rows;
            }
        });
    }

    private static void toast(final String text) {
        Wait.until("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private int first(boolean orderMessage) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            MessageBean m = adapter.getItem(i);
            if ((m.getType() == 2) == orderMessage && (orderMessage || "0".equals(m.getState()))) {
                return i;
            }
        }
        throw new AssertionError("no such message");
    }

    @Test
    public void readsDeletesAndClearsMessages() {
        open("acc1001", 3);
        int unread = first(false);
        MessageBean message = adapter.getItem(unread);
        View dot = list.findViewHolderForAdapterPosition(unread).itemView.findViewById(R.id.item_iv_status);
        assertEquals(View.VISIBLE, dot.getVisibility());
        Touch.tapRow(list, unread);
        toast("消息已读");
        assertEquals("1", message.getState());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(unread).itemView.findViewById(R.id.item_iv_status).getVisibility());
        Intent read = shadowOf(activity).getNextStartedActivity();
        MsgContentActivity content = Robolectric.buildActivity(MsgContentActivity.class, read).setup().get();
        assertEquals(message.getContent(), ((TextView) content.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("亲爱的：测试玩家", ((TextView) content.findViewById(R.id.tv_name1)).getText().toString());
        assertTrue(((TextView) content.findViewById(R.id.tv_time)).getText().toString().startsWith(message.getMsg_from() + "\n"));

        int order = first(true);
        Touch.tapRow(list, order);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(adapter.getItem(order).getOrd_id(), detail.getStringExtra("orderId"));

        int count = adapter.getData().size();
        Touch.longPressRow(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_delete).performClick();
        assertEquals(count - 1, adapter.getData().size());
        toast("删除成功");

        activity.findViewById(R.id.tv_click).performClick();
        assertEquals(0, adapter.getData().size());
        toast("消息已清空");
    }

    @Test
    public void loadMoreKeepsPage1() {
        open("acc1002", 10);
        List<MessageBean> page1 = new ArrayList<MessageBean>(adapter.getData());
        list.scrollToPosition(adapter.getItemCount() - 1);
        Wait.until("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() > 10;
            }
        });
        assertEquals(page1, adapter.getData().subList(0, 10));
    }
}
