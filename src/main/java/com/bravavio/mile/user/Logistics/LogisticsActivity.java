/*
 * Shows shipment tracking for one order: the order id and address come from the launching Intent,
 * two header rows are added above a ListView, and the presenter fetches data on resume, on
 * pull-to-refresh and on load-more. A successful result fills the headers and swaps in a new
 * adapter. Every request end, whether success or failure, calls cancel to stop the refresh
 * indicators.
 */
package com.bravavio.mile.user.Logistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import appUtil.BaseBarLayoutUtil;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravavio.mile.R;
import com.bravavio.mile.user.Logistics.net_result.BaseResult;

public class LogisticsActivity extends MvpActivity<LogisticsView, LogisticsPresenter> implements LogisticsView {

    private ListView listView;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Cached so that createPresenter returns the same instance if it is asked more than once.
     */
    private LogisticsPresenter logisticsPresenter;
    private String orderId;
    private String addr;

    private TextView tvOrderId;
    private TextView tvNum;
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        // Must run before initViews, which writes addr into the address header; in the other order
        // that header would show empty text.
        initGetIntentData();
        initViews();

        // Content is disabled while a refresh or load is pending, so the list cannot be scrolled
        // or tapped mid-request.
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.stopNestedScroll();
        smartRefreshLayout.setEnableAutoLoadmore(false);

        // Load-more sends the same full request as refresh, and show replaces the adapter rather
        // than appending to it, so both gestures simply reload the whole list.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.i("ypz","isLoad");
                getPresenter().getData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getData();
            }
        });
    }

    private void initViews() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.listView);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this,R.id.toolbar,R.id.title,"我的物流",getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp));
        baseBarLayoutUtil.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ypz","finsh");
                LogisticsActivity.this.finish();
            }
        });

        View header = View.inflate(this,R.layout.logistics_header,null);
        tvOrderId = (TextView) header.findViewById(R.id.order_id);
        tvNum = (TextView) header.findViewById(R.id.logistics_num);
        tvState = (TextView) header.findViewById(R.id.state);

        View addrView = View.inflate(this,R.layout.logistics_addr,null);
        TextView tvAddr = (TextView) addrView.findViewById(R.id.addr);
        tvAddr.setText(addr);

        // Headers are added before any setAdapter call in show, which older ListView versions
        // require. They take list positions 0 and 1, while the adapter's own index 0 is still the
        // first tracking entry.
        listView.addHeaderView(header);
        listView.addHeaderView(addrView);
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        addr = intent.getStringExtra("addr");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, not only on create, so returning to this screen reloads the
        // tracking list.
        getPresenter().getData();
    }

    @Override
    public void show(BaseResult baseResult) {
        // Reached only after the presenter checked that errcode is 0 and that data is non-null;
        // com and num are joined with " : " into one line.
        tvOrderId.setText("订单编号 : " + orderId);
        tvNum.setText(baseResult.getCom() + " : " + baseResult.getNum());
        tvState.setText(baseResult.getState());

        LogisticsAdapter adapter = new LogisticsAdapter(this,baseResult.getData());
        listView.setAdapter(adapter);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void cancel() {
        // Stops whichever of load-more or refresh is running. A request started by onResume has
        // neither active, so both indicators are left untouched.
        if(smartRefreshLayout != null){
            if(smartRefreshLayout.isLoading()){
                smartRefreshLayout.finishLoadmore();
            }
            if(smartRefreshLayout.isRefreshing()){
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    @NonNull
    @Override
    public LogisticsPresenter createPresenter() {
        if(logisticsPresenter == null){
            logisticsPresenter = new LogisticsPresenter();
        }
        return logisticsPresenter;
    }
}
