/*
 * Signs in, opens the game-record list, taps its first record and checks that the started intent
 * carries that record's id. It then builds the detail screen from that same intent and checks the
 * shown name and status. Last, it presses the two appeal buttons in turn.
 */
package com.bravavio.mile.games.record;

import static com.bravavio.mile.ui.my.Screens.signIn;
import static com.bravavio.mile.ui.my.Screens.press;
import static com.bravavio.mile.ui.my.Screens.text;
import static com.bravavio.mile.ui.my.Screens.untilRows;
import static com.bravavio.mile.ui.my.Screens.untilToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.games.net_result.GameRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class GameRecordActivityTest {

    @Test
    public void listsTheRecordsAndAppealsOne() {
        signIn("100001");
        GameRecordActivity activity = Robolectric.buildActivity(GameRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleView);
        // Waits for two rows, so the list has at least one record at position 0 before the test
        // reads it.
        untilRows(list, 2);
        GameRecordBean record = ((GameRecordAdapter) list.getAdapter()).getItem(0);
        press(list, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(record.getPlay_records_id(), detail.getStringExtra("record_id"));

        GameRecordContentActivity content = Robolectric.buildActivity(GameRecordContentActivity.class, detail).setup().get();
        // State 0 maps to the grab-failed text and any other state to the grab-succeeded text;
        // joining the two views lets one assertion cover both.
        assertEquals(record.getName() + (record.getState() == 0 ? "抓取失败" : "抓取成功"),
                text(content, R.id.tv_name) + text(content, R.id.tv_status));
        content.findViewById(R.id.tv_refoun_money_1).performClick();
        untilToast("申诉已提交，客服会尽快处理");
        // Runs after the first appeal was accepted, so the same record now has to be refused as
        // already appealed; the order of the two clicks matters.
        content.findViewById(R.id.tv_refoun_money_2).performClick();
        untilToast("该记录已经申诉过了");
    }
}
