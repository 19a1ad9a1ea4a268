/*
 * Shows the user's game records as a paged list with pull-to-refresh and load-more. The presenter
 * fetches a page by account and page number; onGameRecordSuccess either replaces the list on page
 * 1 or appends later pages. intPage is the shared page counter: load-more raises it, refresh
 * resets it to 1, and it decides how each response is applied. Tapping a row opens
 * GameRecordContentActivity with that record's details.
 */
package com.bravavio.mile.games.record;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.games.mvp.contract.GameRecordContract;
import com.bravavio.mile.games.mvp.presenter.GameRecordPresenter;
import com.bravavio.mile.games.net_result.GameRecordBean;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

public class GameRecordActivity extends BaseActivity implements GameRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private GameRecordPresenter mPresent;
    private RecyclerView recyclerView;
    GameRecordAdapter mAdapter;
    private int intPage=1;
    private SwipeRefreshLayout sw_record;

    private Adapter adapter ;

    @Override
    protected void initData() {
        // Relies on recyclerView and mPresent from initView, so initView must run first. The
        // adapter starts with no data until the first page arrives.
        mAdapter=new GameRecordAdapter(null);
        recyclerView.setAdapter(mAdapter);
        // The first request uses intPage 1, so its answer takes the replace branch in
        // onGameRecordSuccess.
        mPresent.getGameRecord(UserSaveDate.getSaveDate().getDate("account"),""+intPage);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GameRecordActivity.this,GameRecordContentActivity.class);
                intent.putExtra("image",mAdapter.getItem(position).getImg());
                intent.putExtra("name",mAdapter.getItem(position).getName());
                // State and record id are turned into strings with "" + so the detail screen can
                // read them with getStringExtra; state 0 becomes "0", which that screen treats as
                // a failed grab.
                intent.putExtra("status",""+mAdapter.getItem(position).getState());
                intent.putExtra("time",mAdapter.getItem(position).getTime());
                intent.putExtra("record_id",""+mAdapter.getItem(position).getPlay_records_id());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected int setActivityLayoutID() {

        return R.layout.activity_game_record;
    }

    @Override
    protected void initView() {
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "游戏记录", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                GameRecordActivity.this.finish();
            }
        });
        mPresent = new GameRecordPresenter(this);

        recyclerView=(RecyclerView)findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sw_record =(SwipeRefreshLayout)findViewById(R.id.sw_record);
        sw_record.setOnRefreshListener(this);
    }
    @Override
    public void onGameRecordSuccess(List<GameRecordBean> gameRecordBeans)
    {
        // Page 1, from startup or refresh, replaces the whole list, even with an empty result.
        if(intPage==1)
        {
            mAdapter.setNewData(gameRecordBeans);
            mAdapter.loadMoreComplete();

        }else {
            // On a later page, an empty result ends load-more, while a non-empty one is appended
            // and load-more stays open.
            if(gameRecordBeans.size()>0){
                Log.e("colin",gameRecordBeans.get(0).toString());
                mAdapter.addData(gameRecordBeans);
                mAdapter.loadMoreComplete();
            }else {
                mAdapter.loadMoreEnd();
            }
        }


    }

    @Override
    public void onFail(String msg) {
// Any failure stops further load-more requests.
mAdapter.loadMoreEnd();

    }

    @Override
    public void onLoadMoreRequested() {

        // The page is raised before the request, so the response is handled as an append.
        intPage++;
        mPresent.getGameRecord(UserSaveDate.getSaveDate().getDate("account"),""+intPage);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the coming answer replace the list rather than append to it.
        intPage=1;
        mPresent.getGameRecord(UserSaveDate.getSaveDate().getDate("account"),""+intPage);
        // The spinner is turned off as soon as the request is sent, not when the data arrives.
        sw_record.setRefreshing(false);
    }
}
