/*
 * Makes each field a rounded square. After the usual measure it sets the height to one field's
 * width plus the vertical padding, using the same 8 dp gap arithmetic as PinField.onDraw. Each box
 * is then drawn as a rounded rectangle inset by half the stroke.
 */
package com.calviren.frame.commonui.widget.pinedittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet

/**
 * A PinField whose fields are rounded squares.
 */
class SquarePinField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : PinField(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each field as tall as it is wide, with the 8 dp gaps between fields.
        val gap = resources.displayMetrics.density * 8
        val fieldWidth = (measuredWidth - paddingLeft - paddingRight - gap * (numberOfFields - 1)) / numberOfFields
        // Example: 300 px wide, no padding, density 2, 4 fields gives 63 px unless the spec says
        // otherwise. coerceAtLeast keeps the height at 0 when the gaps and padding exceed the
        // width.
        val height = resolveSize((fieldWidth + paddingTop + paddingBottom).toInt().coerceAtLeast(0), heightMeasureSpec)
        setMeasuredDimension(measuredWidth, height)
    }

    override fun drawField(canvas: Canvas, rect: RectF) {
        val inset = fieldPaint.strokeWidth / 2
        // Keeps the centred stroke inside the box. This changes the shared fieldRect, but the
        // inset is even on all sides, so the centre that onDraw uses for the text does not move.
        rect.inset(inset, inset)
        val corner = resources.displayMetrics.density * 6
        canvas.drawRoundRect(rect, corner, corner, fieldPaint)
    }
}
