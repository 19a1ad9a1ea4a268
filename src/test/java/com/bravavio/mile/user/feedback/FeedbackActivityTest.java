package com.bravavio.mile.user.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;

    @Before
    public void open() {
        UserSaveDate.getSaveDate().setDate("account", "acc1001");
        UserSaveDate.getSaveDate().setDate("userid", "1001");
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void sendsTheFeedbackThenThanksAndCloses() {
        ((EditText) activity.findViewById(R.id.feedback)).setText("3号机的爪子太松了");
        activity.findViewById(R.id.subhead).performClick();
        Wait.until("the feedback to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackOnlyAsksForText() {
        activity.findViewById(R.id.subhead).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("小哥哥我怎么感觉你的反馈没有写呢"));
        assertFalse(activity.isFinishing());
    }
}
