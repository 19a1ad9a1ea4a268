/*
 * Builds the leaderboard screen from four RankingChildFragment pages with statuses 1 to 4, hands
 * them to RankingViewPagerAdapter on a ViewPager, and links a TabLayout to that pager. The child
 * pages load their own data, so this fragment only sets the title and wires the layout.
 */
package com.bravavio.mile.ui.ranking;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseFragmnet;
import com.bravavio.mile.main.adapter.RankingViewPagerAdapter;
import com.bravavio.mile.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragmnet {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList;

    public static RankingFragment newInstance() {
        return new RankingFragment();
    }

    public RankingFragment() {
        fragmentList=new ArrayList<>();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView() {
        setTitle("排行榜");
        Log.i("accountToe","Ranking"+ UserSaveDate.getSaveDate().getDate("account"));
        mTabLayout = (TabLayout)view.findViewById(R.id.tabs);
        mViewPager =(ViewPager) view.findViewById(R.id.vp_pager);
        // A limit of 4 is more than the three neighbours any of the four pages has, so no page is
        // destroyed while swiping and each keeps the ranking it loaded.
        mViewPager.setOffscreenPageLimit(4);

        // The loop runs for x = 1, 2, 3, 4, and each value becomes the status that a page sends to
        // the ranking request.
        for (int x=1;x<5;x++){
            fragmentList.add(RankingChildFragment.newInstance(x));
        }

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        RankingViewPagerAdapter viewPagerAdapter = new RankingViewPagerAdapter(getChildFragmentManager(),fragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and page swipes in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
