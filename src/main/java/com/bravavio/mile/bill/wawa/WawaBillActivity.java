/*
 * Shows the coin bill for the stored account. On each resume it fills the currency label from the
 * saved "coins" value and asks WawaBillPresenter to fetch bills for the saved "account". The
 * presenter answers through show or notDate, which swap between the list and the empty icon and
 * stop the swipe spinner. Pull-to-refresh sends the same request without re-reading the balance.
 */
package com.bravavio.mile.bill.wawa;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.mile.R;
import com.bravavio.mile.bill.wawa.adapter.WawaAdapter;
import com.bravavio.mile.bill.wawa.net_result.Result;
import com.bravavio.mile.user.UserSaveDate;

public class WawaBillActivity extends MvpActivity<WawaBillView, WawaBillPresenter> implements WawaBillView, SwipeRefreshLayout.OnRefreshListener {

    private WawaAdapter wawaAdapter;
    private RecyclerView recyclerView;
    private TextView title;
    private TextView currency;
    private Toolbar toolbar;
    private ImageView icon;
    private SwipeRefreshLayout Sw_Wawabi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wawa_bill);
        initView();
    }

    @NonNull
    @Override
    public WawaBillPresenter createPresenter() {
        return new WawaBillPresenter();
    }

    private void initView(){
        wawaAdapter = new WawaAdapter(this);
        recyclerView = findViewById(R.id.recycleView);
        title = findViewById(R.id.title);
        currency = findViewById(R.id.currency);
        icon = findViewById(R.id.none);
        Sw_Wawabi = findViewById(R.id.Sw_Wawabi);

        // The spinner starts on before any request; only show or notDate turn it off, so the first
        // fetch from onResume is what clears it.
        Sw_Wawabi.setRefreshing(true);
        title.setText("娃娃币账单");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Sw_Wawabi.setOnRefreshListener(this);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached only in show, so until the first successful result the list has
        // no adapter.
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,this,LinearLayoutManager.VERTICAL,true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads both balance and bills every time the
        // screen comes back to the front.
        currency.setText(UserSaveDate.getSaveDate().getDate("coins"));

        getPresenter().getDate(UserSaveDate.getSaveDate().getDate("account"));
    }

    @Override
    public void show(Result result) {
        icon.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Each result gets a new adapter holding its data list, replacing whatever adapter the
        // list had before.
        wawaAdapter = new WawaAdapter(this,result.getDatas());
        recyclerView.setAdapter(wawaAdapter);
        Sw_Wawabi.setRefreshing(false);

    }

    @Override
    public void notDate() {
        // Covers an empty list, a nonzero errcode, an HTTP error and a network failure alike, with
        // no message shown.
        icon.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        Sw_Wawabi.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        Log.i("Ok","ssss");
        // Refresh repeats only the bill request; the currency label keeps the value set in
        // onResume.
        getPresenter().getDate(UserSaveDate.getSaveDate().getDate("account"));
    }
}
