/*
 * FrameLayout that lets the user drag its first child downward to dismiss it. It uses a
 * ViewDragHelper with SlideDragCallback, which reports completion through the SlideOutListener in
 * callback. Touches reach the helper only while enableSlide is true, and computeScroll keeps the
 * settle animation running frame by frame.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

class SlideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val dragCallback by lazy { SlideDragCallback(this) }
    internal val dragHelper by lazy { ViewDragHelper.create(this, dragCallback).apply { setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP) } }
    var callback: SlideOutListener? = null
    var enableSlide = true
    var nestedScrollHandler: NestedScrollHandler? = null

    override fun computeScroll() {
        super.computeScroll()
        // continueSettling stays true while the settle started by settleCapturedViewAt is running;
        // invalidating schedules the next computeScroll.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableSlide) {
            return super.onInterceptTouchEvent(ev)
        }

        // Touches in the top 150 px go straight to the drag helper. Below that, the helper is
        // consulted only when nestedScrollHandler is set and returns false for direction -1. With
        // no handler, touches stay with the children.
        if (ev.y < 150) {
            return dragHelper.shouldInterceptTouchEvent(ev)
        }

        nestedScrollHandler?.also {
            if (it.shouldIntercept(-1)) return super.onInterceptTouchEvent(ev)
            return dragHelper.shouldInterceptTouchEvent(ev)
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableSlide) {
            return super.onTouchEvent(event)
        }

        // The event is always consumed so the helper keeps receiving the whole gesture after
        // capture.
        dragHelper.processTouchEvent(event)
        return true
    }

    companion object

    interface NestedScrollHandler {
        fun shouldIntercept(direction: Int): Boolean
    }

    interface SlideOutListener {
        fun onSlideOut()
    }
}
