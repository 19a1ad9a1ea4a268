/*
 * Shows the details of one grab record from the intent extras set by GameRecordActivity, and lets
 * the user send one of two appeal types for it. Both appeal buttons call the presenter with the
 * account, the record id and a type, and each outcome from the presenter is shown as a toast.
 */
package com.bravavio.mile.games.record;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.DateUtil;

import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.games.mvp.contract.GameRecordContentContract;
import com.bravavio.mile.games.mvp.presenter.GameRecordContentPresenter;
import com.bravavio.mile.user.UserSaveDate;

import java.util.Date;

public class GameRecordContentActivity extends BaseActivity implements View.OnClickListener, GameRecordContentContract.View {

    private TextView mtvName;
    private TextView mtvStatus;
    private TextView mtvTime;
    private GameRecordContentPresenter mPresent;
    private ImageView mivShopImage;

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_gamerecordcontent;
    }

    @Override
    protected void initView() {
        setTitle("抓取详情");
        mPresent = new GameRecordContentPresenter(this );
        mtvName = (TextView) findViewById(R.id.tv_name);
        mtvStatus = (TextView) findViewById(R.id.tv_status);
        mtvTime = (TextView) findViewById(R.id.tv_time);
        mivShopImage = (ImageView) findViewById(R.id.iv_image);
        mtvName.setText(getIntent().getStringExtra("name"));
        // The extra comes from "" + state, so only "0" shows the failure text; any other state
        // shows success.
        mtvStatus.setText(getIntent().getStringExtra("status").equals("0") ? "抓取失败" : "抓取成功");
        // As in the list, the time extra is parsed as epoch milliseconds, so a non-numeric value
        // throws here.
        mtvTime.setText(getIntent().getStringExtra("time")==null ? "某时某刻" : DateUtil.getDateFormat(new Date(Long.parseLong( getIntent().getStringExtra("time") ) ) , 0 ));
        Common.glide(mivShopImage,getIntent().getStringExtra("image"));
        findViewById(R.id.tv_refoun_money_1).setOnClickListener(this);
        findViewById(R.id.tv_refoun_money_2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_refoun_money_1:
                // The first button sends appeal type "1" and the second sends "2"; both send the
                // same account and record id.
                mPresent.appealDoll(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("record_id" ),"1");
                Log.e("colin",UserSaveDate.getSaveDate().getDate("account")+"----"+getIntent().getStringExtra("record_id"));
                break;
            case R.id.tv_refoun_money_2:
                mPresent.appealDoll(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("record_id" ),"2");
                break;
        }
    }

    @Override
    public void onappealDollSuccess(String msg) {
        // Success and failure both end in a toast of the server's message, with no other change to
        // the screen.
        showToast( msg );
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }
}
