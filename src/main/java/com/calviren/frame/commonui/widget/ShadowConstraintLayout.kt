/*
 * Paints a blurred rounded-rectangle shadow under its own background and children. init reads the
 * shadow attributes and then configures the paint. Each draw wraps the background once in an
 * InsetDrawable so it fills only the padded area, draws the shadow over that area shifted by dx
 * and dy, and then lets ConstraintLayout draw the rest. The padding is what leaves room for the
 * blur to show around the content.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.calviren.frame.commonui.R

class ShadowConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var shadowColor = Color.argb(90, 0, 0, 0) // 默认 35% 透明黑
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowBlur = 30f

    /**
     * Declared before init, so it already exists when initPaint runs there.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        loadAttributes(context, attrs)
        initPaint()
    }

    /**
     * Built fresh on each draw; with width 200, padding 10 on every side, dx 0 and dy 4 it is (10,
     * 14, 190, 194).
     */
    private val rectF: RectF
        get() = RectF(
            paddingLeft + shadowDx,
            paddingTop + shadowDy,
            width - paddingRight + shadowDx,
            height - paddingBottom + shadowDy
        )

    override fun draw(canvas: Canvas) {
        // Only a draw that finds a plain background wraps it; later calls see the InsetDrawable
        // and return false.
        applyInsetBackground()
        // Drawn before super.draw so the background and children cover it.
        canvas.drawRoundRect(rectF, shadowRadius, shadowRadius, shadowPaint)
        super.draw(canvas)
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowConstraintLayout)
        shadowColor = ta.getColor(R.styleable.ShadowConstraintLayout_shadow_color, shadowColor)
        shadowRadius = ta.getDimension(R.styleable.ShadowConstraintLayout_shadow_radius, shadowRadius)
        shadowBlur = ta.getDimension(R.styleable.ShadowConstraintLayout_shadow_blur, shadowBlur)
        shadowDx = ta.getDimension(R.styleable.ShadowConstraintLayout_shadow_dx, shadowDx)
        shadowDy = ta.getDimension(R.styleable.ShadowConstraintLayout_shadow_dy, shadowDy)
        ta.recycle()
    }

    fun applyInsetBackground(): Boolean {
        val bg = background
        return if (bg != null && bg !is InsetDrawable) {
            background = InsetDrawable(
                bg, paddingLeft, paddingTop, paddingRight, paddingBottom
            )
            true
        } else {
            false
        }
    }

    fun initPaint() {
        // 开启 software 渲染以显示阴影
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Color and blur are copied into the paint only here, so later changes to shadowColor or
        // shadowBlur need another initPaint call.
        shadowPaint.apply {
            isAntiAlias = true
            color = shadowColor
            maskFilter = BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.NORMAL)
        }
    }


    /**
     * Reports false because the shadow and the inset background leave parts of the bounds
     * transparent.
     */
    override fun isOpaque(): Boolean = false
}
