/*
 * Shows one prize's details. The name, price, image and description come from the launching Intent
 * and are drawn at once, while the presenter fetches the detail images for the stored account and
 * goods id. It hands them back through WawaDetailsSuccess, which appends them to the list.
 * initView must run before initData, since initData writes into the views and the header that
 * initView looks up. The catch button only closes the screen.
 */
package com.bravavio.mile.games;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.ui.main.adapter.WawaDetailsImgAdapter;
import com.bravavio.mile.ui.main.bean.WawaDetailsBean;
import com.bravavio.mile.ui.main.mvp.contract.WawaDetailsContract;
import com.bravavio.mile.ui.main.mvp.presenter.WawaDetailsPresenter;
import com.bravavio.mile.user.UserSaveDate;

public class WawaDetailsActivity extends BaseActivity implements View.OnClickListener, WawaDetailsContract.View {

    private RecyclerView Rc_Detailimg;
    private Button btn_Gotocatch;
    private TextView tv_balance;
    private TextView tv_waname;
    private TextView tv_wawab;
    private ImageView iv_wawaimg;
    private WawaDetailsPresenter presenter;
    private TextView tv_msg;

    private WawaDetailsImgAdapter imgAdapter;

    private int price;
    private String name;
    private String img;
    private String msg;
    private String good_id;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_wawadetails;
    }

    @Override
    protected void initView() {
        setTitle("娃娃详情");
        Rc_Detailimg = (RecyclerView) findViewById(R.id.Rc_Detailimg);
        btn_Gotocatch = (Button) findViewById(R.id.btn_Gotocatch);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_waname = (TextView) findViewById(R.id.tv_waname);
        tv_wawab = (TextView) findViewById(R.id.tv_wawab);
        iv_wawaimg = (ImageView) findViewById(R.id.iv_wawaimg);

        Rc_Detailimg.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no items and gets the description layout as its header, so
        // tv_msg is found inside that header rather than in the activity layout, and the detail
        // images added later follow it.
        imgAdapter = new WawaDetailsImgAdapter(null);
        View headview = getLayoutInflater().inflate(R.layout.activity_wawacontent, null);
        tv_msg = (TextView) headview.findViewById(R.id.tv_msg);
        imgAdapter.addHeaderView(headview);
        Rc_Detailimg.setAdapter(imgAdapter);

    }


    @Override
    protected void initData() {
        // A missing priceValue extra gives 0, so the label reads "0币/抓"; with 20 it reads "20币/抓".
        // Missing string extras stay null.
        price = getIntent().getIntExtra("priceValue", 0);
        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
        msg = getIntent().getStringExtra("msg");
        good_id = getIntent().getStringExtra("good_id");
        presenter = new WawaDetailsPresenter(this);
        // The request is asynchronous, so the text fields below are filled straight away from the
        // Intent and the stored coin balance, before any reply arrives.
        presenter.getWawaDetails(UserSaveDate.getSaveDate().getDate("account"), good_id);

        tv_balance.setText("你的余额:" + UserSaveDate.getSaveDate().getDate("coins"));
        tv_wawab.setText(price + "币/抓");
        tv_msg.setText(msg);
        tv_waname.setText(name);
        Common.glide(iv_wawaimg, img);

    }


    @Override
    protected void initEvent() {
        btn_Gotocatch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Gotocatch:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void WawaDetailsSuccess(WawaDetailsBean.DataBean wawaDetails) {
        imgAdapter.addData(wawaDetails.getDetail());
    }
}
