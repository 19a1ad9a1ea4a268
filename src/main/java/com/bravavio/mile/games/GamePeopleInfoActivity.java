/*
 * Shows one player passed in through the "image", "name" and "userid" intent extras, with a paged
 * two-column grid of that player's records loaded by GamePeopleinfoPresenter. intPage holds the
 * last page requested: initData asks for page 1, pull-to-refresh resets to 1, and load-more
 * increments it before asking. Results come back through ongetGamePinfoSuccess, which replaces or
 * appends rows and decides whether more pages remain, or through onFail, which rolls the page
 * back. initData uses views found in initView, so it has to run after it.
 */
package com.bravavio.mile.games;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.games.adapter.GamePeopleInfoAdapter;
import com.bravavio.mile.games.mvp.contract.GamePeopleinfoContract;
import com.bravavio.mile.games.mvp.presenter.GamePeopleinfoPresenter;
import com.bravavio.mile.games.net_result.GamePeopleinfoBean;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

public class GamePeopleInfoActivity extends BaseActivity implements GamePeopleinfoContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout msrFresh;
    private ImageView mIvAvator;
    private TextView mTvNum;
    private TextView mTvName;
    private RecyclerView mRecyclerView;
    private GamePeopleInfoAdapter mAdapter;
    /**
     * One-based page number, sent to the presenter as a string.
     */
    private int intPage = 1;
    GamePeopleinfoPresenter mPresent;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_gamepeopleinfo;
    }

    @Override
    protected void initView() {
        setTitle("玩家信息");
        mPresent = new GamePeopleinfoPresenter(this);
        msrFresh = (SwipeRefreshLayout) this.findViewById(R.id.sr_fresh);
        mIvAvator = (ImageView) this.findViewById(R.id.iv_image);
        mTvNum = (TextView) this.findViewById(R.id.tv_num);
        mTvName = (TextView) this.findViewById(R.id.tv_name);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initData() {
        // Starts with no rows; the first page arrives through ongetGamePinfoSuccess.
        mAdapter = new GamePeopleInfoAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        Common.glideimage(mIvAvator, getIntent().getStringExtra("image"));
        // A name "abc" and userid "42" show as "abc(42)".
        mTvName.setText(String.format("%s(%s)", getIntent().getStringExtra("name"),
                getIntent().getStringExtra("userid")));

        mPresent.onGetGamePinfo(UserSaveDate.getSaveDate().getDate("account"),
                getIntent().getStringExtra("userid")
                , String.valueOf(intPage));

        msrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void ongetGamePinfoSuccess(List<GamePeopleinfoBean> peopleinfoBeans) {
        // Page 1 replaces the rows and sets the total; any later page appends.
        if (intPage == 1) {
            if (peopleinfoBeans.size() == 0) {
                View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
                mAdapter.setEmptyView(view);
            } else {
                mAdapter.setNewData(peopleinfoBeans);
                // The total comes from the first record's count only.
                mTvNum.setText(String.format("共抓中：%d次", peopleinfoBeans.get(0).getCnt()));
                // Ten records make a full page: 7 ends load-more, while 10 allows one more request
                // for the next page.
                if (peopleinfoBeans.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        } else {
            mAdapter.addData(peopleinfoBeans);
            if (peopleinfoBeans.size() < 10) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onFail(String error) {
        // A failed later page ends load-more and gives its number back; a failed first page shows
        // the empty layout.
        if (intPage > 1) {
            intPage--;
            mAdapter.loadMoreEnd();
        } else {
            // A failed first page shows the view from emptyView() instead of rows.
            mAdapter.setEmptyView(emptyView());
        }
    }

    @Override
    public void onRefresh() {
        // Waits 1500 ms before asking for page 1, and stops the spinner as soon as the request is
        // sent, not when it returns.
        msrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                intPage = 1;
                mPresent.onGetGamePinfo(UserSaveDate.getSaveDate().getDate("account"),
                        getIntent().getStringExtra("userid")
                        , String.valueOf(intPage));
                msrFresh.setRefreshing(false);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; onFail takes it back if this page fails.
        intPage++;
        mPresent.onGetGamePinfo(UserSaveDate.getSaveDate().getDate("account"),
                getIntent().getStringExtra("userid")
                , String.valueOf(intPage));
    }
}
