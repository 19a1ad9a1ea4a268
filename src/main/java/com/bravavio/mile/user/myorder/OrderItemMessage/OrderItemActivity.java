/*
 * Shows one order's items, address, status, time, name and phone, and opens the logistics screen
 * for shipped orders. onStart reads "orderId" from the launching intent and hands it to the
 * presenter. On a good answer the presenter calls show, which reveals the data layout, hides the
 * image, fills the views and sets state. The logistics row checks state, which stays 0 until show
 * sees a shipped order, so taps made before the data arrives do nothing.
 */
package com.bravavio.mile.user.myorder.OrderItemMessage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.DateUtil;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.mile.R;
import com.bravavio.mile.user.Logistics.LogisticsActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.OrderItemMessage.adapter.Adapter;
import com.bravavio.mile.user.myorder.net_result.ItemData;

import java.util.Date;

public class OrderItemActivity extends MvpActivity<OrderItemView, OrederItemPresenter> implements View.OnClickListener,OrderItemView {


    private TextView time;
    private TextView name;
    private TextView address;
    private TextView status;
    private TextView phone;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private OrederItemPresenter orederItemPresenter;
    private LinearLayout linearLayout;
    private ImageView imageView;
    /**
     * 0 means not shipped or not yet loaded, and 1 means shipped; only 1 lets the logistics row
     * open its screen.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while inflating or binding views is logged and swallowed, so the activity
        // still opens.
        try {

            setContentView(R.layout.activity_order_item);

            initView();


        }catch (Exception e){
            Log.i("ypz","" + e.getMessage());
        }


    }

    @NonNull
    @Override
    public OrederItemPresenter createPresenter() {
        // Keeps one presenter in the field and returns that same instance on every call.
        if (orederItemPresenter==null){
            orederItemPresenter=new OrederItemPresenter();
        }
        return orederItemPresenter;
    }

    private void initView() {

        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "订单详情", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });

        linearLayout = (LinearLayout) findViewById(R.id.data);
        imageView = (ImageView) findViewById(R.id.none);

        time= (TextView) findViewById(R.id.time);
        name= (TextView) findViewById(R.id.name);
        status= (TextView) findViewById(R.id.status);
        address= (TextView) findViewById(R.id.address);
        phone= (TextView) findViewById(R.id.phone);

        recyclerView= (RecyclerView) findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,this, LinearLayoutManager.VERTICAL,true,getResources().getDimensionPixelOffset(R.dimen.recyclerViewGirld_pandding),getResources().getColor(R.color.colorGary));

        findViewById(R.id.rl_logistics).setOnClickListener(this);


    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // Placed in onStart, so the order is fetched again each time the screen becomes
            // visible, for example on return from logistics; a missing extra passes null as the
            // id.
            getPresenter().show(getIntent().getStringExtra("orderId"));
        }catch (Exception e){
            Log.i("ypz","" + e.getMessage());
        }



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_logistics:

                if (state!=0) {
                    Intent intent = new Intent(this, LogisticsActivity.class);
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                    // Passes the address text as shown, so an order whose data never arrived would
                    // send the layout's initial text.
                    intent.putExtra("addr", address.getText());
                    startActivity(intent);
                }
                break;
        }


    }

    @Override
    public void show(ItemData itemData) {
        try {
            linearLayout.setVisibility(View.VISIBLE);

            imageView.setVisibility(View.GONE);
            // A new adapter is made for each answer because each one carries its own ItemData.
            adapter=new Adapter(itemData,this);
            recyclerView.setAdapter(adapter);

            address.setText(itemData.getUserInfoOrder().getaddr());

            // Only the exact string "0" counts as not shipped; any other value, null included,
            // shows the shipped text.
            status.setText("0".equals(itemData.getUserInfoOrder().getstate())?"未发货":"已发货");

            // Date takes the order time as milliseconds since the epoch.
            time.setText(DateUtil.getDateFormat(new Date(itemData.getUserInfoOrder().gettime()),0));

            // If the order has no name, the name saved for the account is shown instead.
            name.setText(itemData.getUserInfoOrder().getname() == null ? UserSaveDate.getSaveDate().getDate("name") : itemData.getUserInfoOrder().getname());

            // Appending "" shows a missing phone number as "null".
            phone.setText(itemData.getUserInfoOrder().gettel()+"");

            // Orders that have not shipped hide the time row; only a shipped one opens logistics.
            if ("0".equals(itemData.getUserInfoOrder().getstate())){

                state=0;
                time.setVisibility(View.GONE);
            } else {
                state=1;
            }
        }catch (Exception e){
            // A null part of itemData stops binding at that point: views filled earlier keep their
            // new values, and state keeps its previous value.
            Log.i("ypz","" + e.getMessage());
        }

    }
}
