package com.calviren.frame.commonui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {

    /**
     * Prepares the inner list of a ViewPager2: no over-scroll glow at its ends.
     */
    fun setup(recyclerView: RecyclerView) {
        disableOverScroll(recyclerView)
    }

    fun disableOverScroll(recyclerView: RecyclerView) {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
