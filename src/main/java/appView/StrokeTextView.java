/*
 * The text layout is drawn first with the shared TextPaint switched to a round-joined stroke in
 * STROKE_COLOR. Then the paint's style, width, join and colour are restored, and TextView draws
 * the normal fill on top. The outline is placed with the same padding, scroll and vertical-gravity
 * offset that TextView uses, so the two passes line up.
 */
package appView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 描边文字: 先用描边色画一遍文字轮廓, 再正常画文字
 */
public class StrokeTextView extends TextView {

    private static final int STROKE_COLOR = Color.parseColor("#5A2D0C");

    private float strokeWidth;

    public StrokeTextView(Context context) {
        super(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Two density-independent pixels: on a density-3.0 screen the stroke is 6 px wide, and
        // half of it lies outside the glyph edge.
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            // TextView's own drawing uses this same paint, so every property changed here is saved
            // first and restored before super.onDraw.
            Paint.Style style = paint.getStyle();
            float width = paint.getStrokeWidth();
            Paint.Join join = paint.getStrokeJoin();
            int color = paint.getColor();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(STROKE_COLOR);

            // save and restore keep the translation from carrying over into super.onDraw.
            canvas.save();
            // Moves the origin to the text's top-left: past the left compound padding and the top
            // padding, down by the gravity offset, and back by any scroll.
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() + getVerticalOffset(layout) - getScrollY());
            layout.draw(canvas);
            canvas.restore();

            paint.setStyle(style);
            paint.setStrokeWidth(width);
            paint.setStrokeJoin(join);
            paint.setColor(color);
        }
        // super.onDraw runs whether or not a layout existed, so the plain text is still drawn.
        super.onDraw(canvas);
    }

    /**
     * Mirrors TextView's vertical gravity: text taller than the box starts at the top. Otherwise,
     * in a 100 px box with 40 px of text, BOTTOM gives 60, CENTER_VERTICAL gives 30, and any other
     * gravity gives 0.
     */
    private int getVerticalOffset(Layout layout) {
        int boxHeight = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (textHeight >= boxHeight) {
            return 0;
        }
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            return boxHeight - textHeight;
        } else if (gravity == Gravity.CENTER_VERTICAL) {
            return (boxHeight - textHeight) >> 1;
        }
        return 0;
    }
}
