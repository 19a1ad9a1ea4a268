/*
 * A main-thread Handler reposts one Runnable every AUTO_SCROLL_DELAY ms. Each run moves the bound
 * ViewPager one page forward with animation and wraps around, so with 4 pages page 3 goes to 0.
 * With fewer than two pages a run only reschedules itself. The loop continues until removeRunnable
 * cancels it, and addRunnable always cancels first, so at most one post is ever pending.
 */
package appUtil;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * 广告轮播: addRunnable 让绑定的 ViewPager 每 3 秒翻到下一页, removeRunnable 停止
 */
public class ScaleCircleNavigator {

    private static final long AUTO_SCROLL_DELAY = 3000;

    private Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;
    private Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    /**
     * 开始自动轮播 (先停掉之前的)
     */
    public void addRunnable(ViewPager viewPager) {
        removeRunnable();
        this.viewPager = viewPager;
        handler.postDelayed(autoScroll, AUTO_SCROLL_DELAY);
    }

    /**
     * 停止自动轮播
     */
    public void removeRunnable() {
        handler.removeCallbacks(autoScroll);
    }
}
