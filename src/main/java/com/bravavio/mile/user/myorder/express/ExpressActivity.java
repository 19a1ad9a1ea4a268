/*
 * Screen for an order's shipping progress, driven by ExpressPresenter through Mosby's MVP base.
 * Each onStart asks the presenter to load data for the "orderId" extra. Results come back through
 * show.
 */
package com.bravavio.mile.user.myorder.express;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.mile.R;
import com.bravavio.mile.user.myorder.net_result.ExpressData;

import java.util.List;

public class ExpressActivity extends MvpActivity<ExpressView, ExpressPresenter> implements ExpressView {

    private ExpressPresenter expressPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
    }

    @NonNull
    @Override
    public ExpressPresenter createPresenter() {

        // The presenter is created once and reused if Mosby asks again.
        return expressPresenter == null ? expressPresenter=new ExpressPresenter(): expressPresenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including a return from the background, so each one sends a
        // fresh request.
        getPresenter().show(getIntent().getStringExtra("orderId"));
    }

    @Override
    public void show(List<ExpressData> expressDatas) {

    }
}
