package com.bravavio.mile.myintegral;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.R;
import com.bravavio.mile.Wait;
import com.bravavio.mile.myintegral.get.GetFragment;
import com.bravavio.mile.myintegral.pay.PayFragment;
import com.bravavio.mile.user.UserSaveDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class MyIntegralActivityTest {

    @Test
    public void showsPointsEarnedAndSpentInTwoTabs() {
        UserSaveDate.getSaveDate().setDate("account", "acc1001");
        UserSaveDate.getSaveDate().setDate("userid", "1001");
        final MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals("积分获取", tabs.getTabAt(0).getText().toString());
        assertEquals("积分支出", tabs.getTabAt(1).getText().toString());

        Wait.until("both lists", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(activity, GetFragment.class) >= 2 && rows(activity, PayFragment.class) >= 1;
            }
        });
    }

    private static int rows(MyIntegralActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycleView);
                return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            }
        }
        return 0;
    }
}
