/*
 * Holds a presenter's view only weakly, so the view can be collected; after detach, or once
 * collected, getView returns null.
 */
package com.bravavio.mile.base;

import java.lang.ref.WeakReference;

public class BasePresenter<View> {
	private WeakReference<View> mViewWeakReference;

	public BasePresenter(View view) {
		mViewWeakReference = new WeakReference<>(view);
	}

	public void detach() {
		if (mViewWeakReference != null) {
			mViewWeakReference.clear();
			mViewWeakReference = null;
		}
	}

	public View getView() {
		return mViewWeakReference == null ? null : mViewWeakReference.get();
	}
}
