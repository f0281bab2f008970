/*
 * Drives vertical dragging of a SlideLayout's first child through ViewDragHelper. Only that child
 * can be captured, it can only move down, and its starting bounds are recorded on capture. On
 * release it either settles back to the start or slides down by its own height and notifies the
 * layout's listener.
 */
package com.calviren.frame.commonui.widget

import android.view.View
import androidx.customview.widget.ViewDragHelper

class SlideDragCallback(private val slideLayout: SlideLayout) : ViewDragHelper.Callback() {
    var capturedTop: Int = 0
    var capturedLeft: Int = 0
    var capturedBottom: Int = 0
    var capturedHeight: Int = 0

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        return child == slideLayout.getChildAt(0)
    }

    override fun getViewVerticalDragRange(child: View): Int {
        return child.height
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return Math.max(0, top)
    }

    override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
        capturedTop = capturedChild.top
        capturedLeft = capturedChild.left
        capturedBottom = capturedChild.bottom
        capturedHeight = capturedChild.height
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        // A release less than 10 px below the capture point snaps back. For example, captured at
        // top 0 and released at 8, the child settles at 0; released at 40, it settles at top = old
        // bottom, fully out of its slot.
        if (releasedChild.top - capturedTop < 10) {
            slideLayout.dragHelper.settleCapturedViewAt(capturedLeft, capturedTop)
            slideLayout.invalidate()
        } else {
            slideLayout.dragHelper.settleCapturedViewAt(capturedLeft, capturedBottom)
            slideLayout.invalidate()
            slideLayout.callback?.onSlideOut()
        }
    }
}
