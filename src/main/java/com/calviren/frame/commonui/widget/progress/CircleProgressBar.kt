/*
 * Draws a faint white ring as a track and, over it, a white round-capped arc whose sweep is
 * progress/max of a full turn, starting at 12 o'clock. Both setters trigger a redraw, and progress
 * is clamped into 0..max when it is set. The oval follows the padded view bounds, so a view that
 * is not square draws an ellipse.
 */
package com.calviren.frame.commonui.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress = 0
        set(value) {
            // Clamped against the max at the time it is set. coerceIn throws
            // IllegalArgumentException if max is negative.
            field = value.coerceIn(0, max)
            invalidate()
        }

    /**
     * 3 dp, used by both paints and by the oval inset in onDraw.
     */
    private val strokeWidth = resources.displayMetrics.density * 3

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        color = Color.argb(80, 255, 255, 255)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }

    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the stroke, which is centred on the oval's outline,
        // inside the padded area.
        val half = strokeWidth / 2
        oval.set(
            paddingLeft + half, paddingTop + half,
            width - paddingRight - half, height - paddingBottom - half
        )
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // A max of 0 would divide by zero below.
        if (max > 0 && progress > 0) {
            // Angles run clockwise from 3 o'clock, so -90 is 12 o'clock. Example: progress 25 of
            // 100 gives a 90° sweep, ending at 3 o'clock.
            canvas.drawArc(oval, -90f, 360f * progress / max, false, progressPaint)
        }
    }
}
