/*
 * Zooms by scaling the view itself with scaleX and scaleY about a pivot, not the image drawn
 * inside it. The zoom factor is kept in a field, and each scale step multiplies it.
 */
package com.calviren.frame.commonui.fresco.zoomable

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView

/**
 * A drawee that a pinch zooms between 1x and 4x around the pinch point.
 */
class ZoomableDraweeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DraweeView<GenericDraweeHierarchy>(context, attrs, defStyleAttr) {

    private var zoom = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamped on every step: at 3.5, a step of 1.5 gives 5.25, which is kept at 4. The
            // pivot follows the fingers' focus on each step.
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, 4f)
            pivotX = detector.focusX
            pivotY = detector.focusY
            scaleX = zoom
            scaleY = zoom
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Every event goes to the detector first. During a pinch, or whenever two fingers are
        // down, the parent is kept from taking the gesture and the event is consumed here.
        if (scaleDetector.isInProgress || event.pointerCount > 1) {
            parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }
        // Claiming ACTION_DOWN keeps the later events, including the second finger's, coming to
        // this view even when the drawee itself does not use them.
        return super.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
    }
}
