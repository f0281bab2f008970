/*
 * Rolls by means of a Runnable that reposts itself. It is posted while the view is attached,
 * removed on detach, and posted again on reattach unless the view is released. The task also
 * checks released itself, so a run that is already queued stops too.
 */
package com.calviren.frame.commonui.recycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls on by itself, a step every rollInterval milliseconds while attached, until
 * release stops it.
 */
class AutoRollRecycleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var rollInterval = 50L

    private var released = false

    /**
     * One density-independent pixel per step, and at least 1 px: at density 2.75 this is 2 px.
     */
    private val step = (resources.displayMetrics.density * 1).toInt().coerceAtLeast(1)

    private val rollTask = object : Runnable {
        override fun run() {
            if (released) return
            // Without a layout manager, the list rolls vertically.
            val vertical = layoutManager?.canScrollVertically() ?: true
            if (vertical) scrollBy(0, step) else scrollBy(step, 0)
            postDelayed(this, rollInterval)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!released) {
            // The task is removed first, so reattaching never leaves two copies of it queued.
            removeCallbacks(rollTask)
            postDelayed(rollTask, rollInterval)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(rollTask)
        super.onDetachedFromWindow()
    }

    /**
     * Stops rolling for good.
     */
    fun release() {
        released = true
        removeCallbacks(rollTask)
    }
}
