/*
 * Collects shape settings through chained setters and turns them into a GradientDrawable in
 * build(). When a disabled fill or border colour is set, build() returns a StateListDrawable
 * instead. It holds two shapes, one for the disabled state and one for every other state, and
 * buildShape makes both from the shared settings. The builder can be built again, and each build
 * makes new drawables.
 */
package com.calviren.frame.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/**
 * Builds a shape drawable in code: its shape, fill or gradient, border, corners and size.
 */
class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var solidColor: Int? = null
    private var strokeWidth = 0
    private var strokeColor = 0
    private var cornerRadius = 0f
    /**
     * A value of -1 leaves the drawable without an intrinsic size, so it takes whatever bounds its
     * view gives it.
     */
    private var width = -1
    private var height = -1
    private var useGradient = false
    private var gradientType = GradientDrawable.LINEAR_GRADIENT
    private var startColor = 0
    private var endColor = 0
    private var angle = 0
    private var solidColorDisabled: Int? = null
    private var strokeColorDisabled: Int? = null

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun oval() = apply { shape = GradientDrawable.OVAL }

    /**
     * Ends rounded in full: the drawable clamps the radius to half its shorter side.
     */
    fun rounded() = apply { cornerRadius = Float.MAX_VALUE }

    fun cornerRadius(radius: Int) = apply { cornerRadius = radius.toFloat() }

    fun solidColor(color: Int) = apply { solidColor = color }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    fun width(width: Int) = apply { this.width = width }

    fun height(height: Int) = apply { this.height = height }

    fun size(size: Int) = apply {
        width = size
        height = size
    }

    fun gradient(useGradient: Boolean) = apply { this.useGradient = useGradient }

    fun linearGradient() = apply { gradientType = GradientDrawable.LINEAR_GRADIENT }

    fun startColor(color: Int) = apply { startColor = color }

    fun endColor(color: Int) = apply { endColor = color }

    /**
     * Degrees, counter-clockwise from left-to-right, in steps of 45.
     */
    fun angle(angle: Int) = apply { this.angle = angle }

    /** Fill while the view is disabled. */
    fun solidColorDisabled(color: Int) = apply { solidColorDisabled = color }

    /** Border colour while the view is disabled. */
    fun strokeColorDisabled(color: Int) = apply { strokeColorDisabled = color }

    fun build(): Drawable {
        // With no disabled colour there is only one look, so no state list is needed.
        if (solidColorDisabled == null && strokeColorDisabled == null) return buildShape(solidColor, strokeColor)
        return StateListDrawable().apply {
            // The disabled entry goes first because a state list uses the first entry that
            // matches, and the empty state set added after it matches every state. A disabled
            // colour left unset falls back to the normal one, so setting only a disabled border
            // keeps the normal fill.
            addState(intArrayOf(-android.R.attr.state_enabled),
                buildShape(solidColorDisabled ?: solidColor, strokeColorDisabled ?: strokeColor))
            addState(intArrayOf(), buildShape(solidColor, strokeColor))
        }
    }

    private fun buildShape(solidColor: Int?, strokeColor: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        // A gradient takes the place of the fill, so solidColor is not applied. startColor and
        // endColor default to 0, which is fully transparent.
        if (useGradient) {
            drawable.gradientType = gradientType
            drawable.orientation = orientation()
            drawable.colors = intArrayOf(startColor, endColor)
        } else {
            // A null fill leaves the shape unfilled.
            solidColor?.let { drawable.setColor(it) }
        }
        // The border colour has no effect until strokeWidth is above 0.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        // The corner radius is applied only to rectangles; an oval ignores it.
        if (shape == GradientDrawable.RECTANGLE) {
            drawable.cornerRadius = cornerRadius
        }
        drawable.setSize(width, height)
        return drawable
    }

    /**
     * The angle is first brought into 0..359, so -90 gives ((-90 % 360) + 360) % 360 = 270, which
     * is top to bottom. Any angle that is not a multiple of 45, such as 30, falls to left to
     * right, as 0 does.
     */
    private fun orientation(): GradientDrawable.Orientation = when (((angle % 360) + 360) % 360) {
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
}
