/*
 * A ConstraintLayout that inflates its RankLiveMarkBinding layout into itself when constructed and
 * shows the rank_in_room_wave drawable in liveWave.
 */
package com.calviren.misu.rank.ranklist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.rank.binding.RankLiveMarkBinding
import com.calviren.misu.rank.R

class RankLiveMark @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attributeSet, style) {
    /**
     * The true argument attaches the inflated views to this layout.
     */
    val binding = RankLiveMarkBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.liveWave.setActualImageResource(R.drawable.rank_in_room_wave)
    }

}
