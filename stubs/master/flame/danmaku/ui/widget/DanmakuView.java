/*
 * Stand-in for DanmakuFlameMaster 0.9.x's ui.widget.DanmakuView (no registry serves it; the
 * original is a renderer): a frame that shows each danmaku added to it as a TextView, in its
 * colour and size, flying from right to left along one of the lines (TYPE_SCROLL_RL) or standing
 * at the top (TYPE_FIX_TOP), and removes it when its time is over; each frame puts every danmaku
 * where the clock says. prepare tells the callback "prepared" (once the current call is done);
 * danmaku added before start wait for it.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * The library's DanmakuView draws every danmaku itself on a canvas. This stub instead lays out one
 * TextView per danmaku and moves it with translationX on each frame. Its callback hears prepared
 * and danmakuShown, but never updateTimer, which the library calls as its clock advances.
 */
public class DanmakuView extends FrameLayout implements IDanmakuView {

    /** How long a danmaku flies across (times the context's speed factor) or stands still. */
    private static final long DURATION = 3800;
    /** Between two moves of the danmaku. */
    private static final long FRAME = 16;

    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean started;
    private long startTime;
    private int nextLine;
    private final List<BaseDanmaku> waiting = new ArrayList<>();
    private final List<Flying> shown = new ArrayList<>();
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setDisplayer(new IDisplayer() {
            @Override
            public float getDensity() {
                return getResources().getDisplayMetrics().density;
            }
        });
        IDanmakus first = parser.getDanmakus();
        if (first != null) {
            waiting.addAll(first.getCollection());
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /** TextViews draw the danmaku here: there is no frame rate to show. */
    @Override
    public void showFPS(boolean show) {
    }

    /** TextViews draw the danmaku here: there is no drawing cache. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        startTime = SystemClock.uptimeMillis();
        List<BaseDanmaku> queued = new ArrayList<>(waiting);
        waiting.clear();
        for (BaseDanmaku item : queued) {
            show(item);
        }
    }

    @Override
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        if (!started) {
            waiting.add(item);
            return;
        }
        show(item);
    }

    /**
     * The danmaku's time is never read here. Each danmaku is shown as soon as it is added, or at
     * start if it was waiting, whereas the library shows a danmaku only when its clock reaches
     * that time.
     */
    private void show(BaseDanmaku item) {
        if (item.text == null) {
            return;
        }
        if (config.isDuplicateMergingEnabled()) {
            for (Flying flying : shown) {
                if (item.text.toString().contentEquals(flying.view.getText())) {
                    return;
                }
            }
        }
        if (config.getCacheStufferProxy() != null) {
            config.getCacheStufferProxy().prepareDrawing(item, false);
        }
        TextView view = new TextView(getContext());
        view.setSingleLine(true);
        view.setText(item.text);
        view.setTextColor(item.textColor);
        float textSize = (item.textSize > 0 ? item.textSize
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                * config.getScaleTextSize();
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setPadding(item.padding, item.padding, item.padding, item.padding);
        if (config.getDanmakuStyle() != IDisplayer.DANMAKU_STYLE_NONE) {
            float[] values = config.getStyleValues();
            view.setShadowLayer(values.length > 0 ? values[0] : 3f, 0, 0, item.textShadowColor);
        }
        if (item.borderColor != 0) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), item.borderColor);
            view.setBackground(border);
        }

        Flying flying = new Flying(item, view);
        flying.start = SystemClock.uptimeMillis();
        flying.duration = (long) (DURATION * config.getScrollSpeedFactor());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (item.getType() == BaseDanmaku.TYPE_FIX_TOP) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            int lineHeight = (int) (textSize * 1.4f) + 2 * item.padding + config.getDanmakuMargin();
            int lines = config.getMaximumLines(item.getType());
            if (lines <= 0) {
                lines = Math.max(1, (getHeight() > 0 ? getHeight() : lineHeight) / Math.max(1, lineHeight));
            }
            params.gravity = Gravity.TOP | Gravity.START;
            params.topMargin = (nextLine++ % lines) * lineHeight;
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            flying.scrolls = true;
            flying.fromX = width;
            flying.toX = -(view.getPaint().measureText(item.text.toString()) + 2 * item.padding);
            // the same speed whatever the text's length
            flying.duration = (long) (flying.duration * (flying.fromX - flying.toX) / Math.max(1f, width));
            view.setTranslationX(flying.fromX);
        }
        addView(view, params);
        boolean idle = shown.isEmpty();
        shown.add(flying);
        if (idle) {
            postDelayed(frame, FRAME);
        }
        if (callback != null) {
            callback.danmakuShown(item);
        }
    }

    /** Moves each danmaku to where its time puts it and removes those whose time is over. */
    private void step() {
        long now = SystemClock.uptimeMillis();
        for (Flying flying : new ArrayList<>(shown)) {
            float done = (now - flying.start) / (float) Math.max(1, flying.duration);
            if (done >= 1) {
                removeView(flying.view);
                shown.remove(flying);
                if (config.getCacheStufferProxy() != null) {
                    config.getCacheStufferProxy().releaseResource(flying.item);
                }
            } else if (flying.scrolls) {
                flying.view.setTranslationX(flying.fromX + (flying.toX - flying.fromX) * done);
            }
        }
        if (!shown.isEmpty()) {
            postDelayed(frame, FRAME);
        }
    }

    private static class Flying {
        final BaseDanmaku item;
        final TextView view;
        long start;
        long duration;
        boolean scrolls;
        float fromX;
        float toX;

        Flying(BaseDanmaku item, TextView view) {
            this.item = item;
            this.view = view;
        }
    }
}
