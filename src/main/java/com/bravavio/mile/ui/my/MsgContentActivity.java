/*
 * Shows one message passed in through intent extras: the "title" extra becomes the screen title,
 * "content" fills the body, and the footer combines "team" with "time" formatted by
 * Common.dateFormat. The greeting line uses the saved "name" value. initView does all of this, and
 * initData and initEvent stay empty.
 */
package com.bravavio.mile.ui.my;

import android.widget.TextView;

import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.user.UserSaveDate;

public class MsgContentActivity extends BaseActivity {

    private TextView mTvName;
    private TextView mTvContent;
    private TextView mTvTime;


    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_msg_content;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        mTvName = findViewById(R.id.tv_name1);
        mTvContent = findViewById(R.id.tv_content);
        mTvTime = findViewById(R.id.tv_time);
        mTvName.setText(String.format("亲爱的：%s", UserSaveDate.getSaveDate().getDate("name")));
        mTvContent.setText(getIntent().getStringExtra("content"));
        // The footer is two lines: the team on the first line, then the formatted time, joined by
        // "\n".
        mTvTime.setText(String.format("%s\n%s", getIntent().getStringExtra("team"), Common.dateFormat(getIntent().getStringExtra("time"))));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

}
