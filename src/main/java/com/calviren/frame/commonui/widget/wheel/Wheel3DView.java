package com.calviren.frame.commonui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A wheel drawn as the face of a turning drum: entries flatten with their distance from the centre
 * line, as if seen on a cylinder.
 */
public class Wheel3DView extends WheelView {

    public Wheel3DView(Context context) {
        this(context, null);
    }

    public Wheel3DView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Wheel3DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawItem(Canvas canvas, String text, float centerX, float itemCenterY, float centerY,
                            boolean selected) {
        float radius = Math.max(1f, getHeight() / 2f);
        double angle = Math.min(Math.PI / 2, Math.abs(itemCenterY - centerY) / radius * Math.PI / 2);
        float scale = (float) Math.cos(angle);
        if (scale <= 0.05f) {
            return;
        }
        canvas.save();
        canvas.scale(1f, scale, centerX, itemCenterY);
        super.drawItem(canvas, text, centerX, itemCenterY, centerY, selected);
        canvas.restore();
    }
}
