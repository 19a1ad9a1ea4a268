/*
 * Signs in as user 100001, opens MyIntegralActivity and checks the two tab labels, then the two
 * fragments behind them. The fragments are created after setup returns, so the test waits until
 * the fragment manager holds both of them and the second has built its view. Only after that does
 * it check the fragment types and wait for the rows of each list: two on the first page and one on
 * the second.
 */
package com.bravavio.mile.myintegral;

import static com.bravavio.mile.ui.my.Screens.signIn;
import static com.bravavio.mile.ui.my.Screens.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.myintegral.get.GetFragment;
import com.bravavio.mile.myintegral.pay.PayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MyIntegralActivityTest {

    @Test
    public void showsPointsEarnedAndSpentInTwoTabs() {
        signIn("100001");
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // Both labels are joined with a single space so one assertion covers the order and the
        // text of the tabs.
        assertEquals("积分获取 积分支出", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        final FragmentManager pages = activity.getSupportFragmentManager();
        Wait.until("both pages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-null view on fragment 1 is required because the lines below call
                // getView().findViewById on both fragments and would fail with a
                // NullPointerException before the pages are built.
                return pages.getFragments().size() == 2 && pages.getFragments().get(1).getView() != null;
            }
        });
        assertTrue(pages.getFragments().get(0) instanceof GetFragment && pages.getFragments().get(1) instanceof PayFragment);
        untilRows((RecyclerView) pages.getFragments().get(0).getView().findViewById(R.id.recycleView), 2);
        untilRows((RecyclerView) pages.getFragments().get(1).getView().findViewById(R.id.recycleView), 1);
    }
}
