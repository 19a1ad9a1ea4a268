/*
 * Base fragment that inflates the layout id a subclass supplies and stores it with the host
 * activity as context. It then calls the subclass hooks initView, initData and initEvent in that
 * order before returning the view. It also gives subclasses helpers to set a toolbar title, show a
 * centred toast and inflate an empty-state view.
 */
package com.bravavio.mile.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravavio.mile.R;
import com.bravavio.mile.util.ToastUtil;

public abstract class BaseFragmnet extends Fragment {
	protected View view;
	protected Context mContext;
	private PopupWindow popupWindow;
	protected View EmptyView;

	protected abstract int setFragmentLayoutID();

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initEvent();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// view and mContext are set before the three hooks run, so each hook can use them.
		view = inflater.inflate(setFragmentLayoutID(), null);
		mContext = getActivity();
		initView();
		initData();
		initEvent();
		return view;
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	// ***************************************Various
	// operations*******************************************//
	public void setTitle(String title) {
		try {
			// Works only after onCreateView has set view; if the layout lacks either id, the
			// exception is caught and the title is left unchanged.
			TextView mTvToolbar = (TextView) view.findViewById(R.id.tv_Toolbar);
			mTvToolbar.setText(title);
			View back = view.findViewById(R.id.title_back);
			back.setVisibility(View.GONE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		} catch (Exception e) {

		}
	}

	public void showToast(String content) {
		// Null or empty text shows no toast.
		if (!TextUtils.isEmpty(content))
			ToastUtil.showCenter(getContext(),content);
	}

	public View emptyView() {
		// Each call inflates a new empty layout and replaces the one held in EmptyView.
		EmptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
		return EmptyView;
	}
}
