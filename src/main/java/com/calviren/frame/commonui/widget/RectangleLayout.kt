/*
 * Draws its own background as a GradientDrawable with rounded corners, a fill and an optional
 * border. It takes starting values from XML attributes in init and builds a new drawable on each
 * call to setBackgroundAttrs.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.calviren.frame.commonui.R

class RectangleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var radius: Float = 0f
    private var color: Int = 0
    private var borderColor: Int? = null
    private var borderWidth = 0f

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RectangleLayout)
        radius = ta.getDimension(R.styleable.RectangleLayout_radius, radius)
        // 默认白色
        color = ta.getColor(R.styleable.RectangleLayout_color, 0xFFFFFFFF.toInt())
        // Given a default, so borderColor is never null after init and the init call always sets a
        // stroke.
        borderColor = ta.getColor(R.styleable.RectangleLayout_borderColor, 0xFFFFFFFF.toInt())
        borderWidth = ta.getDimension(R.styleable.RectangleLayout_borderWidth, borderWidth)
        ta.recycle()
        setBackgroundAttrs(radius, color, borderColor, borderWidth)
    }

    /**
     * Omitted arguments fall back to the fields read in init, and the arguments are not stored. So
     * after setBackgroundAttrs(color = red), a later setBackgroundAttrs(radius = 8f) draws with
     * the init color again.
     */
    fun setBackgroundAttrs(
        radius: Float = this.radius,
        color: Int = this.color,
        borderColor: Int? = this.borderColor,
        borderWidth: Float = this.borderWidth
    ) {
        val drawable = GradientDrawable().apply {
            cornerRadius = radius
            if (borderColor != null) {
                // Truncates the width, so 1.5 px becomes 1.
                setStroke(borderWidth.toInt(), borderColor)
            }
            setColor(color)
        }
        // Replaces any background, including one set in XML.
        background = drawable
    }
}
