package com.calviren.misu.room.common.play

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The red team's share of both teams' scores in a combat round; even while both are zero.
 */
class CompeteProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        max = 100
        progress = 50
    }

    fun updateProgress(redScore: Long, blueScore: Long) {
        val total = redScore + blueScore
        progress = if (total <= 0L) 50 else (redScore * 100 / total).toInt()
    }
}
