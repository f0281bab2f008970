/*
 * Clips a network image view to a rounded rectangle whose four corner radii come from XML.
 * readAttributes fills an eight-value radii array at construction. On every draw, onDraw rebuilds
 * the clip path at the current size and clips the canvas before the parent draws, so the image
 * stays inside the rounded corners.
 */
package com.calviren.frame.commonui.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.calviren.frame.commonui.R
import com.calviren.frame.commonui.fresco.NetworkImageView

class RoundedNetworkImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NetworkImageView(context, attrs, defStyleAttr) {

    private var topStartRadius: Float = 0f
    private var topEndRadius: Float = 0f
    private var bottomStartRadius: Float = 0f
    private var bottomEndRadius: Float = 0f
    /**
     * Starts empty; readAttributes replaces it with the eight values Path.addRoundRect needs
     * before any draw happens.
     */
    private var radii: FloatArray = FloatArray(0)
    private val clipPath = Path()
    private val rect = RectF()

    init {
        readAttributes(context, attrs)
    }

    /**
     * Each attribute's default is the current field value, so calling this again with attrs that
     * lack a corner keeps that corner's previous radius. Start and end map to left and right
     * whatever the layout direction.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedNetworkImageView).apply {
            topStartRadius = getDimension(R.styleable.RoundedNetworkImageView_top_start_radius, topStartRadius)
            topEndRadius = getDimension(R.styleable.RoundedNetworkImageView_top_end_radius, topEndRadius)
            bottomStartRadius = getDimension(R.styleable.RoundedNetworkImageView_bottom_start_radius, bottomStartRadius)
            bottomEndRadius = getDimension(R.styleable.RoundedNetworkImageView_bottom_end_radius, bottomEndRadius)
            radii = FloatArray(8).apply {
                // Top left radius in px
                set(0, topStartRadius)
                set(1, topStartRadius)

                // Top right radius in px
                set(2, topEndRadius)
                set(3, topEndRadius)

                // Bottom right radius in px
                set(4, bottomEndRadius)
                set(5, bottomEndRadius)

                // Bottom left radius in px
                set(6, bottomStartRadius)
                set(7, bottomStartRadius)
            }
        }.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The rect is recomputed on each draw so a resize is picked up, and reset keeps earlier
        // shapes from piling up in the path. For a 200x100 view with top_start_radius 16 and the
        // other radii 0, the top-left corner becomes a 16 px arc and the other corners stay
        // square.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
