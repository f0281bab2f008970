/*
 * Shows a circular image whose own drawable is a ripple drawable, built in init and configured
 * from XML attributes with ring, border and ripple settings. Attributes are read once into fields,
 * and updateRipple and updateDrawable push those fields through applyToDrawable. That method
 * configures any CircleDrawable, or each layer of a LayerDrawable, with one of two border
 * profiles. Border and scale-type setters change a field and then re-run both updates, while the
 * ripple timing setters only store values until the next update. startRipple2 and stopRipple2
 * drive the ripple drawable's animation and share the view's lock.
 */
package com.calviren.frame.commonui.imageview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView.ScaleType
import androidx.appcompat.widget.AppCompatImageView
import app.log.Logger2
import app.widget.circle.CircleDrawable
import com.calviren.frame.commonui.R

class CircleRippleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
    private var outerBorderWidth: Int
    private var outerBorderColor: Int
    private var innerBorderWidth: Int
    private var innerBorderColor: Int
    /**
     * Read once from XML and has no setter; when true, the foreground drawable also gets the outer
     * border and inner stroke (see applyToDrawable).
     */
    private val circleBackground: Boolean

    private var rippleSpeed: Long
    private var rippleSpace: Float
    private var rippleColor: Int
    private var rippleWidth: Float
    private var rippleStartAlphaDuration: Long
    private var rippleEndAlphaDuration: Long

    private val shaderOuterBorder: Boolean


    /**
     * Created in init and installed as the view's image; the start, stop and color setters act on
     * it only when it is a CircleDrawable, and log otherwise.
     */
    private val rippleDrawable: Drawable

    private var drawable: Drawable? = null

    private var scaleType: ScaleType? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleRippleImageView, defStyle, 0)

        // android:scaleType arrives as its enum index, or -1 when absent; scaleTypes lists the
        // types in that index order, so 6 maps to CENTER_CROP, which is also the fallback.
        val index = array.getInt(R.styleable.CircleRippleImageView_android_scaleType, -1)
        setScaleType(if (index >= 0) scaleTypes[index] else ScaleType.CENTER_CROP)

        // The default 10 is returned as-is, so it means 10 px, not dp; negative sizes are clamped
        // to 0 below.
        outerBorderWidth = array.getDimensionPixelSize(R.styleable.CircleRippleImageView_outer_border_width, 10)
        if (outerBorderWidth < 0) {
            outerBorderWidth = 0
        }
        outerBorderColor = array.getColor(R.styleable.CircleRippleImageView_outer_border_color, 0x1F1AE3ED)

        innerBorderWidth = array.getDimensionPixelSize(R.styleable.CircleRippleImageView_inner_border_width, 3)
        if (innerBorderWidth < 0) {
            innerBorderWidth = 0
        }
        innerBorderColor = array.getColor(R.styleable.CircleRippleImageView_inner_border_color, 0x1F1AE3ED)
        circleBackground = array.getBoolean(R.styleable.CircleRippleImageView_circle_background, false)

        rippleSpeed = array.getInt(R.styleable.CircleRippleImageView_ripple_speed, 500).toLong()
        rippleSpace = array.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_space, 5).toFloat()

        rippleColor = array.getColor(R.styleable.CircleRippleImageView_ripple_color, Color.WHITE)
        // White doubles as the not-set marker, so an explicit ripple_color of exactly white is
        // also swapped for the fallback color.
        if (rippleColor == Color.WHITE) {
            rippleColor = 0x1F1AE3ED
        }
        rippleWidth = array.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_width, 2).toFloat()
        rippleStartAlphaDuration = array.getInt(R.styleable.CircleRippleImageView_ripple_start_alpha_duration, 1000).toLong()
        rippleEndAlphaDuration = array.getInt(R.styleable.CircleRippleImageView_ripple_end_alpha_duration, 500).toLong()

        shaderOuterBorder = array.getBoolean(R.styleable.CircleRippleImageView_shader_outer_border,true)


        // updateRipple configures the ripple before it becomes the image, so it is never shown
        // with default settings; recycle comes last because every attribute read must happen
        // before it.
        rippleDrawable = CircleDrawable.create(30, 30)
        updateRipple()
        super.setImageDrawable(rippleDrawable)

        updateDrawable()
        array.recycle()
    }

    /**
     * Redraws on state changes such as pressed or focused, so state-dependent drawables show their
     * new state.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    @Synchronized
    fun startRipple2() {
        // A running ripple is left alone, so repeated calls do not restart the fade-in;
        // @Synchronized locks on the view, and stopRipple2 shares that lock.
        if (rippleDrawable is CircleDrawable) {
            if (rippleDrawable.isRunning) return
            rippleDrawable.startFadeIn()
        } else {
            Logger2.d("TEST","startRipple() not exec")
        }
    }

    @Synchronized
    fun stopRipple2() {
        if (rippleDrawable is CircleDrawable) {
            rippleDrawable.stop()
        } else {
            Logger2.d("TEST","stopRipple() not exec")
        }
    }

    fun getInnerBorderWidth(): Int = innerBorderWidth

    fun getOuterBorderColor(): Int = outerBorderColor

    fun getOuterBorderWidth(): Int = outerBorderWidth

    override fun getScaleType(): ScaleType = scaleType!!

    /**
     * Pushes only the ring color straight to the ripple drawable; the foreground drawable does not
     * get it until the next updateDrawable.
     */
    fun setInnerBorderColor(borderColor: Int) {
        innerBorderColor = borderColor
        if (rippleDrawable is CircleDrawable) {
            rippleDrawable.setRingColor(innerBorderColor)
        } else {
            Logger2.d("TEST","setInnerBorderColor() not exec")
        }
    }

    fun setInnerBorderWidth(borderWidth: Int) {
        // Equal values return early, which skips the reconfiguration and the redraw.
        if (innerBorderWidth == borderWidth) {
            return
        }

        innerBorderWidth = borderWidth
        updateRipple()
        updateDrawable()
        invalidate()
    }

    fun setOuterBorderColor(borderColor: Int) {
        if (outerBorderColor == borderColor) {
            return
        }

        outerBorderColor = borderColor
        updateRipple()
        updateDrawable()
    }

    fun setOuterBorderWidth(borderWidth: Int) {
        if (outerBorderWidth == borderWidth) {
            return
        }

        outerBorderWidth = borderWidth
        updateRipple()
        updateDrawable()
        invalidate()
    }

    fun setRippleColor(color: Int) {
        rippleColor = color
        if (rippleDrawable is CircleDrawable) {
            rippleDrawable.setRippleColor(rippleColor)
        } else {
            Logger2.d("TEST","setRippleColor() not exec")
        }
    }

    /**
     * The ripple timing and size setters from here through setRippleWidth only store the value; it
     * reaches the ripple drawable on the next updateRipple, which a border or scale-type change
     * triggers.
     */
    fun setRippleEndAlphaDuration(end: Long) {
        rippleEndAlphaDuration = end
    }

    fun setRippleSpace(space: Int) {
        rippleSpace = space.toFloat()
    }

    fun setRippleSpeed(speed: Int) {
        rippleSpeed = speed.toLong()
    }

    fun setRippleStartAlphaDuration(start: Long) {
        rippleStartAlphaDuration = start
    }

    fun setRippleWidth(width: Int) {
        rippleWidth = width.toFloat()
    }

    override fun setScaleType(scaleType: ScaleType) {
        // Only a changed type is stored and re-applied to both drawables; getScaleType returns the
        // stored type, not the one passed to super, and the drawables receive the stored type too.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType
            when (scaleType) {

                ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE, ScaleType.FIT_CENTER, ScaleType.FIT_START, ScaleType.FIT_END, ScaleType.FIT_XY ->
                    // the drawable applies the scale type itself; the view only fits it to its bounds
                    super.setScaleType(ScaleType.FIT_XY)
                else -> super.setScaleType(scaleType)
            }
            updateRipple()
            updateDrawable()
            invalidate()
        }
    }

    /**
     * Nothing is stored, and applyToDrawable never calls setRingEnabled, so later updateRipple
     * calls leave this setting as it is.
     */
    fun setShowInnerBorderAlways(show: Boolean) {
        if (rippleDrawable is CircleDrawable) {
            rippleDrawable.setRingEnabled(show)
        } else {
            Logger2.d("TEST","setShowInnerBorderAlways() not exec")
        }
    }

    /**
     * Null is ignored, and so is any drawable that is neither a CircleDrawable nor a
     * LayerDrawable.
     */
    fun applyToDrawable(d: Drawable?, isForeground: Boolean) {
        if (d == null) {
            return
        }

        // With defaults (outer 10, inner 3, circleBackground false), the ripple gets border 10 and
        // stroke 3 and the foreground gets 0 and 0. Colors and ripple timing go to both:
        // rippleSpeed becomes the period, and the start and end alpha durations become the show
        // and hide durations.
        if (d is CircleDrawable) {

            // Choose between settings based on whether this is the foreground drawable (isForeground
            // true) or the ripple (false). Without circleBackground, the foreground gets no outer
            // border and no inner stroke, and the ripple gets both. With circleBackground, both
            // get both widths.
            d.setScaleType(scaleType)
                    .setBorderWidth(if (isForeground && !circleBackground) 0 else outerBorderWidth)
                    .setBorderColor(outerBorderColor)
                    .setStrokeWidth(if (!isForeground || circleBackground) innerBorderWidth else 0)
                    .setRingColor(innerBorderColor)
                    // ripple
                    .setRippleColor(rippleColor)
                    .setHideDuration(rippleEndAlphaDuration)
                    .setRippleSpacing(rippleSpace)
                    .setPeriod(rippleSpeed)
                    .setShowDuration(rippleStartAlphaDuration)
                    .setRippleStroke(rippleWidth)
                    .setOuterBorder(shaderOuterBorder)

        }else if (d is LayerDrawable){
            // Each layer is configured with the same isForeground, and the recursion reaches
            // nested LayerDrawables too.
            for (i in 0 until d.numberOfLayers){
                val drawable = d.getDrawable(i)
                applyToDrawable(drawable,isForeground)
            }
        }

    }

    fun updateDrawable() {
       applyToDrawable(drawable,true)
    }

    fun updateRipple() {
        applyToDrawable(rippleDrawable,false)
    }

    companion object {

        private val scaleTypes: Array<ScaleType> = arrayOf(ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE
        )
    }
}
