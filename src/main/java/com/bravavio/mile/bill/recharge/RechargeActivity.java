/*
 * Screen that lists the user's recharge bills. onCreate inflates the layout, sets up the toolbar,
 * status bar colour and a vertical list, then asks the presenter to fetch records for the saved
 * account. The presenter calls back showData, which hides the icon and fills the list with a new
 * adapter. Any exception during setup or when starting the request is logged, and the screen stays
 * as it is. Any key press finishes the activity.
 */
package com.bravavio.mile.bill.recharge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.BaseBarLayoutUtil;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.bravavio.mile.R;
import com.bravavio.mile.bill.recharge.adapter.RechargeAdapter;
import com.bravavio.mile.bill.recharge.net_result.Result;
import com.bravavio.mile.user.UserSaveDate;

public class RechargeActivity extends MvpActivity<RecharageView, RechagragePrsesenter> implements RecharageView {
    private Toolbar toolbar;
    private TextView title;
    private RecyclerView recyclerView;
    private RechargeAdapter recyclerAdapter;
    private ImageView imageView;
    private View layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layout = LayoutInflater.from(this).inflate(R.layout.activity_recharge, null);
        setContentView(layout);
        try {
            // initView must run before the request so that recyclerView and imageView exist when
            // showData is called back.
            initView();
            getPresenter().showData(UserSaveDate.getSaveDate().getDate("account"));
        } catch (Exception e){
            Log.i("ypz","" + e.getMessage());
        }
    }
    @Override
    @NonNull
    public RechagragePrsesenter createPresenter() {
        return new RechagragePrsesenter();
    }
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.bill);
        imageView = (ImageView)findViewById(R.id.icon);
        // toolbar and title are still null here; the helper finds them by id, and the toolbar is
        // read back from it afterwards.
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil(toolbar, title);
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "充值账单", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp));
        toolbar = baseBarLayoutUtil.getToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 0);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,this,RecyclerView.VERTICAL,true);
    
    }

    @Override
    public void showData(Result result) {
        // Each response replaces the adapter outright instead of updating the existing list.
        imageView.setVisibility(View.GONE);
        recyclerAdapter = new RechargeAdapter(this,result);

        recyclerView.setAdapter(recyclerAdapter);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, closes the screen before the default handling runs.
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
