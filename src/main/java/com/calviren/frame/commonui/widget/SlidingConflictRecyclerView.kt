/*
 * RecyclerView that keeps its parent from intercepting a horizontal move whenever it can itself
 * scroll that way. ACTION_DOWN records the x position, and each ACTION_MOVE compares the new x
 * against it before calling requestDisallowInterceptTouchEvent.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SlidingConflictRecyclerView : RecyclerView {
    var posX = 0f


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val devideParent =
                if (event.action == MotionEvent.ACTION_DOWN) {
                    posX = event.x
                    false
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    // A finger moving right (x grew) scrolls toward the start, so direction -1 is
                    // checked, and moving left checks +1. posX is not updated on move, so
                    // direction is measured from the down point.
                    event.x > posX && canScrollHorizontally(-1) || event.x < posX && canScrollHorizontally(
                            1
                    )
                } else
                    false

        if (devideParent) {
            parent.requestDisallowInterceptTouchEvent(true)
        }

        return super.dispatchTouchEvent(event)
    }

}
