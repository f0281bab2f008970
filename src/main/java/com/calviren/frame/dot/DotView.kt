/*
 * Renders a Dot's LiveData state as a badge: hidden when the state is not shown, otherwise a
 * count, a text label, a plain oval or a circled count, each with its own background, size and
 * padding. Sizes start as pixel defaults, and some of them, the color and the plain-dot background
 * can be overridden from XML attributes read in init. observe2 binds the view to one dot at a time
 * and unobserve detaches it, so a reused view stops following its old dot.
 */
package com.calviren.frame.dot

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.common.res.resColor
import app.log.Logger2.log
import com.calviren.frame.commonui.R
import app.dot.CircleNumDot
import app.dot.Dot2
import app.dot.NormalDot
import app.dot.NumDot
import app.dot.TextDot
import app.util.DisplayUtils
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder

class DotView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    AppCompatTextView(context, attrs, defStyle) {
    /**
     * Pixel sizes; of these only dotSize and cornerRadius can be overridden from XML.
     */
    var dotSize = DisplayUtils.dp(7f)
    var normalDotSize = DisplayUtils.dp(10f)
    var textDotHeight = DisplayUtils.dp(16f)
    var textDotWidth = DisplayUtils.dp(22f)
    var cornerRadius = DisplayUtils.dp(3.5f)
    /**
     * A color resource id, not a color value; resColor resolves it each time a background is
     * built.
     */
    var dotColorResId: Int = com.calviren.frame.commonui.R.color.dot_color
    var textSizePx = DisplayUtils.sp2px(11f).toFloat()

    //默认
    var normalDotBg = DrawableBuilder()
        .oval().width(normalDotSize).height(normalDotSize)
        .solidColor(dotColorResId.resColor())
        .build()

    //默认
    var circleDotBg = DrawableBuilder()
        .oval().width(dotSize).height(dotSize)
        .solidColor(dotColorResId.resColor())
        .build()

    //默认
    private val textDotBg by lazy { //必须后初始化
        // Built on first use, so it takes cornerRadius and dotColorResId after init has applied
        // any XML values.
        DrawableBuilder()
            .rectangle().solidColor(dotColorResId.resColor()).cornerRadius(cornerRadius)
            .build()
    }

    var dotPaddingTop = 0
    var dotPaddingBottom = 0
    var dotPaddingStart = 0
    var dotPaddingEnd = 0

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null
    ) : this(context, attrs, 0)

    /*
        dot_size
        dot_normal_bg
        dot_color
        corner_radius
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.DotView).apply {
            dotSize = getDimensionPixelSize(R.styleable.DotView_dot_size, dotSize)
            cornerRadius = getDimensionPixelSize(R.styleable.DotView_corner_radius, cornerRadius)
            dotColorResId = getResourceId(R.styleable.DotView_dot_color, dotColorResId)
            normalDotBg = getDrawable(R.styleable.DotView_dot_normal_bg) ?: normalDotBg
        }.recycle()
        // Rebuilt because the property initializer ran before the XML dotSize and dotColorResId
        // were read; normalDotBg is not rebuilt and keeps the default color unless dot_normal_bg
        // is set.
        circleDotBg = DrawableBuilder()
            .oval().width(dotSize).height(dotSize)
            .solidColor(dotColorResId.resColor())
            .build()
        // Keeps the XML padding so NumDot and TextDot can restore it after a NormalDot has zeroed
        // it.
        dotPaddingStart = paddingStart
        dotPaddingEnd = paddingEnd
        dotPaddingTop = paddingTop
        dotPaddingBottom = paddingBottom
        // textSize is in pixels, hence COMPLEX_UNIT_PX when it is restored after a NormalDot set
        // it to 0.
        textSizePx = textSize
        gravity = Gravity.CENTER
        // Stays hidden until an observed dot is shown.
        visibility = GONE
    }


    /** The dot data and observer that observe2 set last, for unobserve. */
    private var observed: Pair<LiveData<Dot2>, Observer<Dot2>>? = null

    /** A view follows one dot: observing another ends the earlier observation. */
    fun observe2(owner: LifecycleOwner, dot: Dot) {
        // Drops any earlier observation first, so two dots never drive the same view.
        unobserve()
        val observer = Observer { entity: Dot2 ->
            if (entity.show) {
                visibility = VISIBLE
                if (entity is NumDot) {
                    setPaddingRelative(dotPaddingStart, dotPaddingTop, dotPaddingEnd, dotPaddingBottom)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                    background = textDotBg
                    // Needs layout params already present, as set by a parent; assigning them back
                    // requests a new layout.
                    layoutParams = layoutParams.apply {
                        width = textDotWidth
                        height = textDotHeight
                    }
                    // Counts above 99 are capped in the text: 99 shows "99", 120 shows "99+".
                    text = entity.num.let { if (it <= 99) "$it" else "99+" }
                    log("observeDot :NumDot")
                } else if (entity is TextDot) {
                    setPaddingRelative(dotPaddingStart, dotPaddingTop, dotPaddingEnd, dotPaddingBottom)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                    background = textDotBg
                    text = entity.text
                    log("observeDot :TextDot")
                } else if (entity is NormalDot) {
                    // Padding and text size go to zero so only the oval background shapes the dot.
                    setPaddingRelative(0, 0, 0, 0)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 0f)
                    background = normalDotBg
                    log("observeDot :NormalDot")
                    layoutParams = layoutParams.apply {
                        width = normalDotSize
                        height = normalDotSize
                    }
                } else if (entity is CircleNumDot) {
                    // A square of textDotHeight per side; padding is left as the previous state
                    // set it.
                    log("observeDot :CircleNumDot")
                    layoutParams = layoutParams.apply {
                        width = textDotHeight
                        height = textDotHeight
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                    background = circleDotBg
                    text = entity.num.let { if (it <= 99) "$it" else "99+" }
                }
            } else {
                visibility = GONE
            }
        }
        // The observer follows the owner's lifecycle, receiving updates only while it is active
        // and being removed when it is destroyed.
        dot.getLiveData().observe(owner, observer)
        observed = dot.getLiveData() to observer
    }

    /** Stops the updates observe2 set up last, as when a recycled row shows no dot. */
    fun unobserve() {
        // Removes only the observer this view added, leaving other observers of the dot data in
        // place.
        observed?.let { (data, observer) -> data.removeObserver(observer) }
        observed = null
    }

}
