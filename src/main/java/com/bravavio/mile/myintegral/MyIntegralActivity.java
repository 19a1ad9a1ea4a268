/*
 * Fills a two-tab pager with one MvpFragment per tab and links a TabLayout to it. initView looks
 * up both views and initData then uses them, so initData needs initView to have run first, or the
 * setAdapter call fails on a null pager. initEvent is left empty because switching tabs comes from
 * the TabLayout and ViewPager link alone.
 */
package com.bravavio.mile.myintegral;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.myintegral.get.GetFragment;
import com.bravavio.mile.myintegral.pay.PayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My points: two tabs, points earned (GetFragment) and points spent (PayFragment).
 */
public class MyIntegralActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initView() {
        setTitle("我的积分");
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
    }

    @Override
    protected void initData() {
        // The order matches IntergralPageState's titles: earned first, then spent.
        List<MvpFragment> fragments = new ArrayList<>();
        fragments.add(new GetFragment());
        fragments.add(new PayFragment());
        mViewPager.setAdapter(new IntergralPageState(getSupportFragmentManager(), fragments));
        // The tabs are created from the adapter's page titles, one tab per fragment in the list.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initEvent() {

    }
}
