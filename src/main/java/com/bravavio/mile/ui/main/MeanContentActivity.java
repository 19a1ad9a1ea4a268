/*
 * Shows one classification's machines in a two-column grid with pull-to-refresh and paged loading.
 * intPage is the shared page cursor: initView requests page 1, onRefresh resets it to 1, and
 * onLoadMoreRequested increments it. ongetClassIfcationSuccess and onFail read it to decide
 * between replacing, appending or ending the list. A tapped item either opens its h5_url with
 * ACTION_VIEW or launches WawaGameActivity with the item's fields as extras.
 */
package com.bravavio.mile.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.games.WawaGameActivity;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.adapter.MainFragmentAdapter;
import com.bravavio.mile.ui.main.mvp.contract.MeanContentContract;
import com.bravavio.mile.ui.main.mvp.presenter.MeanContentPresenter;
import com.bravavio.mile.user.UserSaveDate;

import appUtil.Constant;

import java.util.List;

public class MeanContentActivity extends BaseActivity implements MeanContentContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private MeanContentPresenter mPresnter;
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;
    private MainFragmentAdapter mAdapter;
    /**
     * One-based page number, sent as a decimal string with each request.
     */
    private int intPage=1;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_mean;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("name"));
        mPresnter = new MeanContentPresenter(this);
        mSrFresh = (SwipeRefreshLayout) findViewById(R.id.sr_fresh);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Two columns; each FreeBean is one cell.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new MainFragmentAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        // classid and the title come from the launching Intent.
        mPresnter.getClassIfcationList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage),getIntent().getStringExtra("classid"),Constant.version_time);

    }

    @Override
    protected void initData() {
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A state of -1 shows the maintenance toast; 0 or any positive value goes on to
                // the game_type check.
                if (mAdapter.getItem(position).getState() < 0) {
                    Toast.makeText(MeanContentActivity.this, "机器维护中...", Toast.LENGTH_SHORT).show();
                } else {
                    if (mAdapter.getItem(position).getGame_type() == 1) {
                        // The query is built by plain concatenation without URL encoding: an
                        // h5_url of base becomes base?roomid=<mac_addr>&account=<account>.
                        Uri content_url = Uri.parse(mAdapter.getItem(position).getH5_url() + "?" + "roomid=" + mAdapter.getItem(position).getMac_addr() + "&" + "account=" + UserSaveDate.getSaveDate().getDate("account"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MeanContentActivity.this, WawaGameActivity.class);
                        // Key spellings such as "mac_add" and "pirce" are what the receiving
                        // activity must look up, so changing one here needs the same change where
                        // it is read.
                        intent.putExtra("mac_add", mAdapter.getItem(position).getMac_addr());
                        intent.putExtra("mac_id", mAdapter.getItem(position).getMac_id());
                        intent.putExtra("good_id", mAdapter.getItem(position).getGood_id());
                        intent.putExtra("mac_no", mAdapter.getItem(position).getMac_no());
                        intent.putExtra("name", mAdapter.getItem(position).getName());
                        intent.putExtra("img", mAdapter.getItem(position).getImg());
                        intent.putExtra("url1", mAdapter.getItem(position).getRd_url1());
                        intent.putExtra("url2", mAdapter.getItem(position).getRd_url2());
                        intent.putExtra("state", mAdapter.getItem(position).getState());
                        intent.putExtra("msg", mAdapter.getItem(position).getMsg());
                        intent.putExtra("pirce", mAdapter.getItem(position).getPrice());
                        intent.putExtra("classify", mAdapter.getItem(position).getClassify());
                        intent.putExtra("priceValue", mAdapter.getItem(position).getPrice());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void ongetClassIfcationSuccess(List<FreeBean> freeBeans) {
        // Page 1 replaces the data, while later pages append. For example, after pages 1 and 2, a
        // refresh sets intPage to 1 and the next success shows page 1 alone.
        if (intPage == 1) {
            mAdapter.setNewData(freeBeans);
        } else if (freeBeans.isEmpty()) {
            // An empty page past the first is the end of the list.
            mAdapter.loadMoreEnd();
            return;
        } else {
            mAdapter.addData(freeBeans);
        }
        // Reached for page 1 and for non-empty later pages, re-arming load-more for the next
        // scroll.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onFail() {
        // On failure, page 1 gets the empty view; every failure also ends load-more, so scrolling
        // requests no further pages after it.
        if (intPage == 1) {
            mAdapter.setEmptyView(emptyView());
        }
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onRefresh() {
        // Resetting intPage before the request is what makes the reply take the replace path in
        // ongetClassIfcationSuccess.
        intPage = 1;
        mPresnter.getClassIfcationList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage),getIntent().getStringExtra("classid"),Constant.version_time);
        // The spinner is hidden right away rather than when the reply arrives.
        mSrFresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the reply for page 2 is handled with intPage already
        // 2; a failed page keeps its number.
        intPage++;
        mPresnter.getClassIfcationList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage),getIntent().getStringExtra("classid"),Constant.version_time);
    }
}
