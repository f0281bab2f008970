/*
 * Draws a full-width rounded track in the normal colour, then one segment of width/count in the
 * selected colour. The segment sits at currentPosition plus the swipe offset, so it slides between
 * pages. The size asked for is one selected width per page by about half the normal width, and
 * resolveSize fits both to the parent's specs.
 */
package com.calviren.frame.commonui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A rounded track split into one segment per page; the current page's segment is filled in the
 * selected colour and follows the swipe.
 */
public class RoundLinesIndicator extends BaseIndicator {

    public RoundLinesIndicator(Context context) {
        this(context, null);
    }

    public RoundLinesIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinesIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Clamped to 1 so the view asks for one segment's width before any count arrives; onDraw
        // still draws nothing below 2 pages.
        int count = Math.max(config.getCount(), 1);
        int width = resolveSize(config.getSelectedWidth() * count, widthMeasureSpec);
        // Integer division: a normal width of 5 gives 5/2 + 1 = 3 px, and the +1 keeps the height
        // above zero for widths of 0 or 1.
        int height = resolveSize(config.getNormalWidth() / 2 + 1, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getCount();
        if (count <= 1) {
            return;
        }
        float height = getHeight();
        float radius = height / 2f;
        paint.setColor(config.getNormalColor());
        canvas.drawRoundRect(0, 0, getWidth(), height, radius, radius, paint);
        float segment = getWidth() / (float) count;
        // Example: width 300, 3 pages, position 1, offset 0.5 gives a 100 px segment from 150 to
        // 250, halfway toward page 2.
        float left = segment * (currentPosition + offset);
        paint.setColor(config.getSelectedColor());
        canvas.drawRoundRect(left, 0, left + segment, height, radius, radius, paint);
    }
}
