/*
 * Stand-in for MagicIndicator's MagicIndicator (no registry serves it): the frame that shows a
 * pager's indicator and is told the pager's moves, which ViewPagerHelper.bind feeds in. The app
 * gives it no navigator to show, so the moves change nothing.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
