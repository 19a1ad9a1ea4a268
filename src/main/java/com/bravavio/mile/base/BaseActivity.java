/*
 * Gives subclasses a fixed start-up order and a few shared UI helpers. onCreate sets the subclass
 * layout before initView, so views can be looked up there, and initData and initEvent follow in
 * that order. One lazily built progress dialog that cannot be cancelled is shown and hidden
 * through showProgress and disProgress. onDestroy dismisses it so it does not outlive the window.
 */
package com.bravavio.mile.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravavio.mile.R;
import com.bravavio.mile.util.ToastUtil;

/**
 * Activity 基类: 子类提供布局 id 和三个初始化方法, onCreate 按顺序调用
 */
public abstract class BaseActivity extends AppCompatActivity {
	protected Context mContext;
	protected View EmptyView;
	private ProgressDialog progressDialog;

	protected abstract int setActivityLayoutID();

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initEvent();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before mContext is assigned, so setActivityLayoutID cannot rely on
		// mContext.
		setContentView(setActivityLayoutID());
		mContext = this;
		initView();
		initData();
		initEvent();
	}

	@Override
	protected void onDestroy() {
		disProgress();
		super.onDestroy();
	}

	public void setTitle(String title) {
		// 布局里没有 tv_Toolbar 或 title_back 时不改标题
		try {
			TextView mTvToolbar = (TextView) findViewById(R.id.tv_Toolbar);
			mTvToolbar.setText(title);
			View back = findViewById(R.id.title_back);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} catch (Exception e) {

		}
	}

	public void showToast(String content) {
		// Null or empty text shows no toast.
		if (!TextUtils.isEmpty(content))
			ToastUtil.showCenter(this, content);
	}

	public View emptyView() {
		// Inflated with a null parent, so the root layout params in empty_layout are dropped; each
		// call makes a new view and replaces EmptyView.
		EmptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
		return EmptyView;
	}

	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请稍候...");
			progressDialog.setCancelable(false);
		}
		// Showing a dialog on a finishing activity can throw, hence the isFinishing check; the
		// isShowing check avoids showing it twice.
		if (!isFinishing() && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void disProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
