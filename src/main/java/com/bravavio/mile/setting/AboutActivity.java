/*
 * Shows the app version and the current cache size, and clears the caches when the cache text is
 * tapped. A tap clears the caches at once and shows a progress indicator. Two seconds later it
 * hides the indicator and reads the size again into the same view. The other BaseActivity hooks
 * are left empty.
 */
package com.bravavio.mile.setting;

import android.view.View;
import android.widget.TextView;

import appUtil.MyStatusUtil;

import com.bravavio.mile.R;
import com.bravavio.mile.SampleApplicationLike;
import com.bravavio.mile.base.BaseActivity;
import com.bravavio.mile.util.CacheDataManager;

public class AboutActivity extends BaseActivity {
    private TextView mtvCache;
    private TextView mtvVersion;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
        mtvCache=(TextView)findViewById(R.id.tv_cache);
        mtvVersion=(TextView)findViewById(R.id.tv_version);
        mtvVersion.setText("咪乐抓娃娃"+ MyStatusUtil.getVersion(this));
        try {
            // If reading the size throws, the error is only logged and the view keeps its layout
            // text.
            mtvCache.setText(CacheDataManager.getTotalCacheSize(this).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mtvCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CacheDataManager.clearAllCache(SampleApplicationLike.mContext);
                showProgress();
                // The runnable runs on the UI thread 2000 ms later, hiding the indicator before it
                // reads the new size.
                mtvCache.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disProgress();
                        try {
                            mtvCache.setText(CacheDataManager.getTotalCacheSize(SampleApplicationLike.mContext).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },2000);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
