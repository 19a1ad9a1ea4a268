package com.bravavio.mile.games.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.games.net_result.GameRecordBean;
import com.bravavio.mile.ui.my.Touch;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class GameRecordActivityTest {

    private static void toast(final String text) {
        Wait.until("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void listsTheRecordsAndAppealsOne() {
        UserSaveDate.getSaveDate().setDate("account", "acc1001");
        UserSaveDate.getSaveDate().setDate("userid", "1001");
        GameRecordActivity activity = Robolectric.buildActivity(GameRecordActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleView);
        Wait.until("the records", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 1;
            }
        });
        GameRecordBean record = ((GameRecordAdapter) list.getAdapter()).getItem(0);
        Touch.tapRow(list, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(record.getPlay_records_id(), detail.getStringExtra("record_id"));

        GameRecordContentActivity content = Robolectric.buildActivity(GameRecordContentActivity.class, detail).setup().get();
        assertEquals(record.getName(), ((TextView) content.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(record.getState() == 0 ? "抓取失败" : "抓取成功", ((TextView) content.findViewById(R.id.tv_status)).getText().toString());
        content.findViewById(R.id.tv_refoun_money_1).performClick();
        toast("申诉已提交，客服会尽快处理");
        content.findViewById(R.id.tv_refoun_money_2).performClick();
        toast("该记录已经申诉过了");
    }
}
