/*
 * Checks the feedback screen while signed in as user 100001. Text sent with the subhead button
 * closes the screen and shows a thanks toast, while an empty box only shows a prompt toast and
 * keeps the screen open.
 */
package com.bravavio.mile.user.feedback;

import static com.bravavio.mile.ui.my.Screens.signIn;
import static com.bravavio.mile.ui.my.Screens.untilFinishing;
import static com.bravavio.mile.ui.my.Screens.untilToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsTheFeedbackThenThanksAndCloses() {
        signIn("100001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback)).setText("3号机的爪子太松了");
        activity.findViewById(R.id.subhead).performClick();
        // Closing is awaited before the toast is checked, since sending completes asynchronously.
        untilFinishing(activity);
        untilToast("感谢你的反馈");
    }

    @Test
    public void emptyFeedbackOnlyAsksForText() {
        signIn("100001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.subhead).performClick();
        // Only the start of the prompt is compared, so the rest of the message may change without
        // breaking the test.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("小哥哥我怎么感觉你的反馈没有写呢"));
        assertFalse(activity.isFinishing());
    }
}
