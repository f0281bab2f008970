/*
 * Fills the views for one ranked entry. It gives the avatar a circle shape with a 3 dp border
 * coloured for the red or blue side, sets the name, and shows the score with gradient text or
 * hides the score row. It also picks a rank number image. Callers pass the five views in once,
 * then call bind for each entry, so one instance can be reused across entries.
 */
package app.room.pk.rank

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DisplayUtils
import app.util.FormatUtils
import com.facebook.drawee.generic.RoundingParams
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.misu.room.R

class RankItemBinder(avatarView: NetworkImageView,
                     nameView: TextView, numView: ImageView,
                     scoreLayout: View, scoreView: TextView) {

    val avatar = avatarView
    val name = nameView
    val rankView = numView
    val scoreLayout = scoreLayout
    val scoreView = scoreView

    fun bind(url: String, name: String, rank: Int, isRed: Boolean, score: Long) {
        // A new RoundingParams is built on each bind and set on the avatar hierarchy below, so the
        // border colour follows the latest isRed.
        val roundingParams = RoundingParams()
        roundingParams.roundAsCircle = true

        // Border colour marks the side (red or blue)
        if (isRed) {
            // dpToPx converts 3 dp to pixels for the border width.
            roundingParams.setBorder(ContextCompat.getColor(avatar.context, R.color.color_red_ec4237), DisplayUtils.dpToPx(3f).toFloat())
        } else {
            roundingParams.setBorder(ContextCompat.getColor(avatar.context, R.color.color_blue_26d6ff), DisplayUtils.dpToPx(3f).toFloat())
        }

        avatar.hierarchy.setRoundingParams(roundingParams)
        avatar.setImageUrl(url)
        this.name.text = name

        // A negative score hides the score row
        if (score >= 0) {
            scoreLayout.visibility = View.VISIBLE

            // A width of 0 with a height equal to the text size makes the gradient run straight
            // down over one text height. CLAMP holds the end colour past that height.
            val width: Float = 0f
            val height: Float = scoreView.paint.textSize
            val startColor = Color.parseColor("#ffffee54")
            val endColor = Color.parseColor("#ffffa030")

            val linearGradient = LinearGradient(0f, 0f, width, height, startColor, endColor, Shader.TileMode.CLAMP)
            // The shader stays on this TextView's paint and is used for every later draw of its
            // text.
            scoreView.paint.shader = linearGradient
            scoreView.text = FormatUtils.formatCountOneDecimal(score)

        } else {
            // GONE also removes the score row from layout, so it takes no space.
            scoreLayout.visibility = View.GONE
        }

        // rank is zero-based: 0 shows img_rank_numbers_1 and 9 shows img_rank_numbers_10. Any
        // other value leaves the image that was there before.
        when (rank) {
            0 -> rankView.setImageResource(R.drawable.img_rank_numbers_1)
            1 -> rankView.setImageResource(R.drawable.img_rank_numbers_2)
            2 -> rankView.setImageResource(R.drawable.img_rank_numbers_3)
            3 -> rankView.setImageResource(R.drawable.img_rank_numbers_4)
            4 -> rankView.setImageResource(R.drawable.img_rank_numbers_5)
            5 -> rankView.setImageResource(R.drawable.img_rank_numbers_6)
            6 -> rankView.setImageResource(R.drawable.img_rank_numbers_7)
            7 -> rankView.setImageResource(R.drawable.img_rank_numbers_8)
            8 -> rankView.setImageResource(R.drawable.img_rank_numbers_9)
            9 -> rankView.setImageResource(R.drawable.img_rank_numbers_10)
        }
    }
}
