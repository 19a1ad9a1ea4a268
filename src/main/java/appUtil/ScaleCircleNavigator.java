package appUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 广告轮播的圆点指示器: 当前页的圆点放大, 滑动时大小渐变; addRunnable 让绑定的 ViewPager 自动轮播
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private static final long AUTO_SCROLL_DELAY = 3000;

    private int minRadius;
    private int maxRadius;
    private int circleSpacing;
    private int normalCircleColor = Color.parseColor("#88FFFFFF");
    private int selectedCircleColor = Color.WHITE;

    private int circleCount;
    private int currentIndex;
    private float scrollOffset;
    private int scrollPosition;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;
    private Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null) {
                int count = getPagerCount();
                if (count > 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                }
                handler.postDelayed(this, AUTO_SCROLL_DELAY);
            }
        }
    };

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = (int) (3 * density + 0.5f);
        maxRadius = (int) (4 * density + 0.5f);
        circleSpacing = (int) (8 * density + 0.5f);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 开始自动轮播 (先停掉之前的)
     */
    public void addRunnable(ViewPager viewPager) {
        removeRunnable();
        this.viewPager = viewPager;
        circleCount = getPagerCount();
        currentIndex = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
        handler.postDelayed(autoScroll, AUTO_SCROLL_DELAY);
    }

    /**
     * 停止自动轮播
     */
    public void removeRunnable() {
        handler.removeCallbacks(autoScroll);
    }

    private int getPagerCount() {
        if (viewPager == null) {
            return circleCount;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = circleCount <= 0 ? 0 : circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
        width += getPaddingLeft() + getPaddingRight();
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        int totalWidth = circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
        float startX = (getWidth() - totalWidth) / 2f + maxRadius;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float fraction = 0;
            if (i == scrollPosition) {
                fraction = 1 - scrollOffset;
            } else if (i == (scrollPosition + 1) % circleCount) {
                fraction = scrollOffset;
            }
            float radius = minRadius + (maxRadius - minRadius) * fraction;
            paint.setColor(fraction >= 0.5f ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(startX + i * (maxRadius * 2 + circleSpacing), centerY, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount <= 0) {
            return;
        }
        scrollPosition = position % circleCount;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (circleCount > 0) {
            scrollPosition = position % circleCount;
            scrollOffset = 0;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && circleCount > 0) {
            scrollPosition = currentIndex % circleCount;
            scrollOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        removeRunnable();
    }

    @Override
    public void notifyDataSetChanged() {
        circleCount = getPagerCount();
        requestLayout();
        invalidate();
    }
}
