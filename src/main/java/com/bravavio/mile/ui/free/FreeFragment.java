/*
 * Shows a two-column grid of machines, loaded page by page through FreeFragmentPresenter, with
 * pull-to-refresh and load-more on scroll. intPage ties the calls together: refresh sets it to 1,
 * load-more raises it, and the success and failure callbacks read it to decide whether to replace,
 * append or end the list. Tapping an item opens WawaGameActivity with that item's details, unless
 * its state is negative.
 */
package com.bravavio.mile.ui.free;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseFragmnet;
import com.bravavio.mile.games.WawaGameActivity;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.free.mvp.contract.FreeFragmentContract;
import com.bravavio.mile.ui.free.mvp.presenter.FreeFragmentPresenter;
import com.bravavio.mile.ui.main.adapter.MainFragmentAdapter;
import com.bravavio.mile.user.UserSaveDate;

import appUtil.Constant;

import java.util.List;

public class FreeFragment extends BaseFragmnet implements SwipeRefreshLayout.OnRefreshListener, FreeFragmentContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    private MainFragmentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSrFresh;
    private FreeFragmentPresenter mPresent;
    /**
     * Page number sent to the presenter, starting at 1; the callbacks check it to tell a first
     * page from later ones.
     */
    private int intPage = 1;


    public static FreeFragment newInstance() {
        return new FreeFragment();
    }


    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initView() {

        setTitle("乐抓专区");
        mPresent = new FreeFragmentPresenter(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSrFresh = view.findViewById(R.id.sr_fresh);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    protected void initData() {
        // Starts with no data; the first page arrives in getInDexSuccess.
        mAdapter = new MainFragmentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mPresent.getInDex(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "2", Constant.version_time);
        mSrFresh.setOnRefreshListener(this);
        //开启自动加载
        mAdapter.setOnLoadMoreListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A negative state only shows a toast and opens nothing.
                if (mAdapter.getItem(position).getState() < 0) {
                    Toast.makeText(getActivity(), "机器维护中...", Toast.LENGTH_SHORT).show();
                } else {
                    // The extra keys, spelling included, must match the keys the receiving
                    // activity reads.
                    Intent intent = new Intent(getActivity(), WawaGameActivity.class);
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
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onRefresh() {
        // a refresh reloads from the first page
        intPage = 1;
        mPresent.getInDex(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "2", Constant.version_time);
        // The spinner is stopped at once, before the reload answers.
        mSrFresh.setRefreshing(false);
    }


    @Override
    public void getInDexSuccess(List<FreeBean> freeBeans) {
        if (intPage == 1) {
            // Page 1 replaces everything, so a refresh drops earlier pages.
            mAdapter.setNewData(freeBeans);
        } else if (freeBeans.isEmpty()) {
            // An empty page past the first is the end of the list.
            mAdapter.loadMoreEnd();
            return;
        } else {
            mAdapter.addData(freeBeans);
        }
        // Skipped on the end-of-list path, where loadMoreEnd has already closed load-more.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onFail(String error) {
        Log.i("errormsg", error);
        if (intPage == 1) {
            // The empty view is shown only when the first page fails; a failed later page keeps
            // the rows already loaded.
            mAdapter.setEmptyView(emptyView());
        }
        // Any failure marks the list as ended, so scrolling stops asking for more pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the callbacks see the page being loaded; after
        // page 1, the next scroll asks for page 2.
        intPage++;
        mPresent.getInDex(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "2", Constant.version_time);
    }


}
