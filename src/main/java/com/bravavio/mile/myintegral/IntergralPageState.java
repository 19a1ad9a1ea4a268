/*
 * Supplies a ViewPager with two fragment pages, earned points and spent points, taking the
 * fragments from the caller's list and each page's tab title from a fixed list.
 */
package com.bravavio.mile.myintegral;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.Arrays;
import java.util.List;

public class IntergralPageState extends FragmentStatePagerAdapter {

    private List<MvpFragment> mvpFragments ;

    private List<String> titles ;

    public IntergralPageState(FragmentManager fm , List<MvpFragment> mvpFragments) {
        super(fm);
        this.mvpFragments = mvpFragments ;
        // The titles follow page order: index 0 is the first tab.
        titles = Arrays.asList("积分获取" , "积分支出") ;
    }

    @Override
    public Fragment getItem(int position) {
        return mvpFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is fixed at 2 whatever the list's size, so the list passed in must hold at
        // least two fragments for getItem to work.
        return 2;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
