/*
 * Shows one leaderboard page. newInstance stores an int "status", and getStatus turns it into a
 * string that is passed with the saved account to RankingChildPresenter.getRanking, both when the
 * view is set up and on each pull-to-refresh. The presenter answers through ongetRankingSuccess,
 * which numbers the rows by position and swaps them into the adapter, or through onFail, which
 * shows a toast. Tapping a row opens GamePeopleInfoActivity for that user.
 */
package com.bravavio.mile.ui.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseFragmnet;
import com.bravavio.mile.games.GamePeopleInfoActivity;
import com.bravavio.mile.ui.ranking.adapter.RankingChildAdapter;
import com.bravavio.mile.ui.ranking.bean.RankingChildBean;
import com.bravavio.mile.ui.ranking.mvp.contract.RankingChildContract;
import com.bravavio.mile.ui.ranking.mvp.presenter.RankingChildPresenter;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

/**
 * 排行榜单个页面
 */

public class RankingChildFragment extends BaseFragmnet implements RankingChildContract.View, SwipeRefreshLayout.OnRefreshListener {

    private TextView mTvName;
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private RankingChildPresenter mPresent;
    private RankingChildAdapter mAdapter;

    /**
     * The status goes through the arguments Bundle, so the value survives the fragment being
     * recreated by the system.
     */
    public static RankingChildFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        RankingChildFragment fragment = new RankingChildFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 直接获取参数来加载数据
     *
     * @return 类型
     */
    private String getStatus() {
        // Concatenating with "" turns the int into text, and a missing argument yields "0".
        return getArguments().getInt("status") + "";
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_rankingchild;
    }

    @Override
    protected void initView() {
        mPresent = new RankingChildPresenter(this);

        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSrFresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data, and the list stays empty until the first successful
        // response.
        mAdapter = new RankingChildAdapter(null);
        mRecyclerview.setAdapter(mAdapter);

        mSrFresh.setOnRefreshListener(this);
        // The request is sent as soon as the views are bound, so every page loads its ranking when
        // it is created.
        mPresent.getRanking(UserSaveDate.getSaveDate().getDate("account"),getStatus());

          mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
          @Override
          public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
          Intent intent = new Intent(getActivity(), GamePeopleInfoActivity.class);
            // The extras are built by string concatenation, so a null field arrives as the text
            // "null" rather than as a missing extra.
            intent.putExtra("userid", mAdapter.getItem(position).getUser_id() + "");
            intent.putExtra("name", mAdapter.getItem(position).getName() + "");
            intent.putExtra("image", mAdapter.getItem(position).getHeadimg() + ""); //点击排行榜某个用户，跳转这个用户的相关信息
            startActivity(intent);
            }
        });
        // Only the status-4 page relabels the header, replacing the value column's title.
        if ("4".equals(getStatus())){
            mTvName.setText("豪气值");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void ongetRankingSuccess(List<RankingChildBean> rankingChildBeans) {
        for (int x=0;x<rankingChildBeans.size();x++){
            // Ranks are zero-based list positions: the first row gets 0 and the third gets 2,
            // matching the server's order.
            rankingChildBeans.get(x).setRanking(x);
        }
        mAdapter.setNewData(rankingChildBeans);
    }

    @Override
    public void onFail(String error) {
        showToast(error);
    }

    @Override
    public void onRefresh() {
        mPresent.getRanking(UserSaveDate.getSaveDate().getDate("account"),getStatus());
        // The spinner is cleared right after the request is issued, not when the result arrives.
        mSrFresh.setRefreshing(false);
    }
}
