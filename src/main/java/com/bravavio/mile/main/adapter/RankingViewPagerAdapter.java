/*
 * Feeds a ViewPager the ranking fragments it is given, in list order. Each page gets its title
 * from the fixed titles array at the same index.
 */
package com.bravavio.mile.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 排行榜的四个页面，标题按 type 1..4 的顺序
 */
public class RankingViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The fragment list must follow this order. With only four titles, a fifth fragment would make
     * getPageTitle index past the end.
     */
    private String[] titles = {"日榜", "周榜", "总榜", "豪气榜"};
    private List<Fragment> fragmentList;

    public RankingViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, so the caller owns its order and contents.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
