/*
 * Tests the message list against a signed-in user. open() fills the three shared fields and waits
 * for the rows to load, and first() picks a row by message type and read state. One test reads,
 * opens, deletes and clears messages in sequence. The other checks that loading a second page
 * leaves the first page untouched.
 */
package com.bravavio.mile.message;

import static com.bravavio.mile.ui.my.Screens.press;
import static com.bravavio.mile.ui.my.Screens.row;
import static com.bravavio.mile.ui.my.Screens.signIn;
import static com.bravavio.mile.ui.my.Screens.text;
import static com.bravavio.mile.ui.my.Screens.untilRows;
import static com.bravavio.mile.ui.my.Screens.untilToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.message.adapter.MessageAdapter;
import com.bravavio.mile.message.bean.MessageBean;
import com.bravavio.mile.ui.my.MsgContentActivity;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class MessageActivityTest {

    /**
     * Set by open() and used by first() and both tests; each test must call open() before anything
     * else.
     */
    private MessageActivity activity;
    private RecyclerView list;
    private MessageAdapter adapter;

    private void open(String userid, int messages) {
        signIn(userid);
        // The content screen greets the user by this name, as the assertion on its greeting
        // checks.
        UserSaveDate.getSaveDate().setDate("name", "测试玩家");
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycleView);
        adapter = (MessageAdapter) list.getAdapter();
        // Waits for one row more than the message count.
        untilRows(list, messages + 1);
    }

    /** The first unread message that is no order message, or the first order message. */
    private int first(boolean order) {
        // The loop has no end condition, so callers must know that a matching message exists.
        for (int i = 0; ; i++) {
            MessageBean m = adapter.getItem(i);
            // Type 2 marks an order message and state "0" an unread one. Because ?: binds looser
            // than &&, the false branch is the whole && expression.
            if (order ? m.getType() == 2 : m.getType() != 2 && "0".equals(m.getState())) {
                return i;
            }
        }
    }

    @Test
    public void readsDeletesAndClearsMessages() {
        open("100001", 3);
        int unread = first(false);
        MessageBean message = adapter.getItem(unread);
        assertEquals(View.VISIBLE, row(list, unread).findViewById(R.id.item_iv_status).getVisibility());
        // Pressing an unread row marks it read, hides its status dot and opens the message
        // content.
        press(list, unread, 0);
        untilToast("消息已读");
        assertEquals(View.GONE, row(list, unread).findViewById(R.id.item_iv_status).getVisibility());
        MsgContentActivity content = Robolectric.buildActivity(MsgContentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Greeting and body are joined with "|" so that one assertion covers both views.
        assertEquals("亲爱的：测试玩家|" + message.getContent(), text(content, R.id.tv_name1) + "|" + text(content, R.id.tv_content));
        // Only the first line of the time view is compared; it must equal the sender field.
        assertEquals(message.getMsg_from(), text(content, R.id.tv_time).split("\n")[0]);

        int order = first(true);
        press(list, order, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(adapter.getItem(order).getOrd_id(), detail.getStringExtra("orderId"));

        int count = adapter.getData().size();
        // Holding longer than the long-press timeout opens the delete dialog rather than the
        // message.
        press(list, 0, ViewConfiguration.getLongPressTimeout() + 100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // The row is removed from the adapter at once, before the toast confirms the deletion.
        assertEquals(count - 1, adapter.getData().size());
        untilToast("删除成功");
        activity.findViewById(R.id.tv_click).performClick();
        assertEquals(0, adapter.getData().size());
        untilToast("消息已清空");
    }

    @Test
    public void loadMoreKeepsPage1() {
        open("100002", 10);
        // A copy of the first page, taken before scrolling, so later appends cannot change it.
        List<MessageBean> page1 = new ArrayList<MessageBean>(adapter.getData());
        // Scrolling to the last row triggers the load of the next page, which is awaited as 12
        // rows.
        list.scrollToPosition(adapter.getItemCount() - 1);
        untilRows(list, 12);
        // The first ten items must be unchanged after the second page is appended.
        assertEquals(page1, adapter.getData().subList(0, 10));
    }
}
