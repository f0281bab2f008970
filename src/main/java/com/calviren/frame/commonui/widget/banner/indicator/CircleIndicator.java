/*
 * Draws one rounded rectangle per page in a row and measures itself to fit the row exactly,
 * ignoring the parent's measure specs. The selected page uses the selected width and colour, and
 * the others use the normal ones. The swipe offset is not used, so the highlight moves only when
 * currentPosition changes. Nothing is measured or drawn for one page or fewer.
 */
package com.calviren.frame.commonui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A row of dots, the current page's dot wider and in the selected colour.
 */
public class CircleIndicator extends BaseIndicator {

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The gap between items is the configured spacing when it is positive, otherwise the normal
     * item width.
     */
    private int spacing() {
        return config.getItemSpacing() > 0 ? config.getItemSpacing() : config.getNormalWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getCount();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Example: 4 pages, selected 20, normal 10, spacing 0 (so the gap is 10) gives 20 + 10·3 +
        // 10·3 = 80 px.
        int width = config.getSelectedWidth() + config.getNormalWidth() * (count - 1) + spacing() * (count - 1);
        int height = Math.max(config.getNormalWidth(), config.getSelectedWidth());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getCount();
        if (count <= 1) {
            return;
        }
        float centerY = getHeight() / 2f;
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == currentPosition;
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            paint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            // The corner radius is capped at half the item width, and a radius of 0 or less means
            // fully rounded ends.
            float radius = config.getRadius() > 0 ? Math.min(config.getRadius(), width / 2f) : width / 2f;
            // An item is never taller than the view or than its own width; a 10 px item in a 20 px
            // tall view becomes a 10×10 square with radius 5, which is a circle.
            float half = Math.min(width, getHeight()) / 2f;
            canvas.drawRoundRect(left, centerY - half, left + width, centerY + half, radius, radius, paint);
            left += width + spacing();
        }
    }
}
