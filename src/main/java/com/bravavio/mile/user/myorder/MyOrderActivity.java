/*
 * Shows the saved account's orders in a vertical RecyclerView inside a pull-to-refresh layout,
 * while the presenter does the network work. onCreate builds the views and asks the presenter for
 * the first page. The presenter then calls back showData, which binds a new adapter to the
 * presenter's list, or showLoadMore after a next-page answer, which redraws that same list in
 * place. Pull-to-refresh starts again from page 1, and load-more asks for the page the presenter
 * has counted up to.
 */
package com.bravavio.mile.user.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravavio.mile.R;
import com.bravavio.mile.user.myorder.adapter.MyOrderAdapter;

public class MyOrderActivity extends MvpActivity<MyOrderView, MyOrderPresenter> implements MyOrderView {


    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private MyOrderAdapter myOrderAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Views must exist before showData is requested, because the presenter's callbacks use
        // recyclerView and smartRefreshLayout directly.
        initView();
        getPresenter().showData();
    }


    private void initView() {

        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "我的订单", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView, this, LinearLayoutManager.VERTICAL, true, getResources().getDimensionPixelSize(R.dimen.recyclerViewGirld_pandding), getResources().getColor(R.color.colorGary));

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.sm);
        // Together with the next line, this makes the list ignore touches until finishLoadmore or
        // finishRefresh is called.
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().showData();
                // Runs right after the request is queued, so the refresh indicator closes before
                // the answer arrives; showData replaces the list later.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page asked for is the presenter's running counter, so it depends on how many
                // earlier answers had a body.
                getPresenter().showNext();
            }
        });

    }

    @NonNull
    @Override
    public MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    public void showData() {

        // A fresh adapter is needed because the first-page answer replaces the presenter's list
        // object, and an old adapter would still point at the old one.
        myOrderAdapter = new MyOrderAdapter(getPresenter().getItems(), this);

        recyclerView.setAdapter(myOrderAdapter);

    }

    @Override
    public void showLoadMore() {

        // The presenter calls this on success and failure alike, so the load-more indicator always
        // closes here.
        smartRefreshLayout.finishLoadmore();

        // The adapter is null if a load-more answer comes before any first-page showData; in that
        // case one is built over the current list.
        if (myOrderAdapter != null) {
            myOrderAdapter.notifyDataSetChanged();
        } else {
            myOrderAdapter = new MyOrderAdapter(getPresenter().getItems(), this);

            recyclerView.setAdapter(myOrderAdapter);
        }


    }
}
