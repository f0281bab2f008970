/*
 * Shows a win-rate bar whose fill follows a fraction and moves a fire icon so it stays with the
 * end of the fill. Setting progress stores the value and posts the update. Width is read inside
 * that posted block, so it is taken once the bar has been laid out.
 */
package com.calviren.misu.game.roulette.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DisplayUtils
import app.resource.ResourceUtils
import app.game.binding.RouletteWinRateProgressBarBinding
import com.calviren.misu.game.R

class RouletteWinRateProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var barWidth = 0f
    val binding: RouletteWinRateProgressBarBinding =
        RouletteWinRateProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The filled width must reach this many pixels before the fire icon gets a start margin above
     * zero.
     */
    private val fireMarginOffset =
        ResourceUtils.getDimension(R.dimen.game_roulette_progress_fire_width) -
            ResourceUtils.getDimension(R.dimen.game_roulette_progress_margin_start)

    var progress = 0f
        set(value) {
            field = value
            postProgress(value)
        }

    fun postProgress(value: Float) {
        // Posting runs the block after layout, so width is measured and not zero when the view is
        // new.
        binding.progressBar.post {
            barWidth = binding.progressBar.width.toFloat()
            // The value is treated as a fraction: 0.37 sets the bar to 37.
            binding.progressBar.progress = (100 * value).toInt()
            val progress = (value * barWidth).toInt()
            // Moves the fire icon along with the filled part of the bar.
            val layoutParams = binding.svgaProgressFire.layoutParams as LayoutParams
            // Example: a 200 px bar at 0.5 gives 100 px of fill; with a 30 px offset the margin is
            // 70 px plus 4 dp, and it is clamped at zero.
            if (progress >= fireMarginOffset) {
                layoutParams.marginStart =
                    (progress - fireMarginOffset + DisplayUtils.dpToPx(4.0f)).toInt().coerceAtLeast(0)
            } else {
                layoutParams.marginStart = 0
            }
            binding.svgaProgressFire.layoutParams = layoutParams
        }
    }
}
