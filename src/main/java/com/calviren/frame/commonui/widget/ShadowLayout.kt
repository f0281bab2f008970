package com.calviren.frame.commonui.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that draws a soft shadow behind its content area, inside its padding; the padding is
 * the room the shadow spreads into.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var shadowColor = Color.argb(60, 0, 0, 0)
        set(value) {
            field = value
            shadowPaint.color = value
            invalidate()
        }

    var shadowRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = shadowColor
        maskFilter = BlurMaskFilter(resources.displayMetrics.density * 8, BlurMaskFilter.Blur.NORMAL)
    }

    private val rect = RectF()

    init {
        // The blur mask filter only draws in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        rect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        if (rect.width() > 0 && rect.height() > 0) {
            canvas.drawRoundRect(rect, shadowRadius, shadowRadius, shadowPaint)
        }
        super.dispatchDraw(canvas)
    }
}
