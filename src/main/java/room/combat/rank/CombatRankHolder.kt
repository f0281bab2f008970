/*
 * Fills one ranking slot of a combat result view from a root view that may be null. The slot shows
 * a circular avatar with a border tinted by the winning side, the name, a gradient-painted score
 * and a rank number image. Both bind and hide look up the views again before touching them, so
 * either can be called first. hide collapses all five views and bind makes them visible again, so
 * a slot can be switched back and forth in any order.
 */
package room.combat.rank

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.misu.room.R
import com.calviren.misu.room.combat.CombatResult
import app.util.DisplayUtils
import app.util.FormatUtils
import app.resource.ResourceUtils

class CombatRankHolder(private val rootView: View?) {

    /**
     * Set by findViews; these fields stay null when rootView is null or lacks the id, and every
     * use below is null-safe.
     */
    private var avatarView: NetworkImageView? = null
    private var nameView: TextView? = null
    private var rankView: ImageView? = null
    private var scoreView: TextView? = null
    private var crownView: View? = null


    fun bind(avatar: String?, name: String?, rank: Int, score: Long?, result: Int) {
        findViews()

        avatarView?.setImageUrl(avatar)
        // Fresh params on each bind mean that a result matching neither side sets no border, so a
        // reused slot loses any earlier border once these params are applied.
        val roundingParams = RoundingParams()
        roundingParams.roundAsCircle = true
        // Avatar border takes the winning side's colour
        if (result == CombatResult.BLUE_WIN.value) {
            // The border is 3dp converted to pixels and uses the blue-side colour; the next branch
            // uses the red-side colour.
            roundingParams.setBorder(ResourceUtils.getColor(R.color.color_2bbcff), DisplayUtils.dpToPx(3F).toFloat())
        } else if (result == CombatResult.RED_WIN.value) {
            roundingParams.setBorder(ResourceUtils.getColor(R.color.color_ffff5252), DisplayUtils.dpToPx(3F).toFloat())
        }

        // Only assigning the params to the hierarchy makes the rounding and border take effect.
        avatarView?.hierarchy?.let {
            (it as GenericDraweeHierarchy).roundingParams = roundingParams
        }

        nameView?.text = name ?: "--"

        // Falls back to 14 when there is no score view. The gradient runs top to bottom over one
        // text height between the two given colours and is clamped beyond that.
        var textSize = scoreView?.paint?.textSize ?: 14f
        val shader = LinearGradient(
            0F,
            0F,
            0F,
            textSize,
            Color.parseColor("#ffffee54"),
            Color.parseColor("#ffffa030"),
            Shader.TileMode.CLAMP
        )
        scoreView?.paint?.shader = shader
        // A null score is formatted as 0.
        scoreView?.text = FormatUtils.formatCountOneDecimal(score ?: 0L)

        // rank is zero-based
        when (rank) {
            // Rank 0 maps to img_rank_numbers_1 and rank 9 to img_rank_numbers_10. Ranks outside
            // 0..9 match no branch, so the view keeps its previous image.
            0 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_1)
            }
            1 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_2)
            }
            2 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_3)
            }
            3 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_4)
            }
            4 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_5)
            }
            5 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_6)
            }
            6 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_7)
            }
            7 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_8)
            }
            8 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_9)
            }
            9 -> {
                rankView?.setImageResource(R.drawable.img_rank_numbers_10)
            }
        }

        // hide sets every view to GONE, so bind makes them all visible again here.
        avatarView?.visibility = View.VISIBLE
        nameView?.visibility = View.VISIBLE
        rankView?.visibility = View.VISIBLE
        scoreView?.visibility = View.VISIBLE
        crownView?.visibility = View.VISIBLE
    }

    /**
     * Works before any bind because it looks up the views itself.
     */
    fun hide() {
        findViews()
        avatarView?.visibility = View.GONE
        nameView?.visibility = View.GONE
        rankView?.visibility = View.GONE
        scoreView?.visibility = View.GONE
        crownView?.visibility = View.GONE
    }

    /**
     * Finds each view by id under rootView; with a null rootView all five fields become null, and
     * bind and hide change nothing on screen.
     */
    private fun findViews() {
        avatarView = rootView?.findViewById(R.id.iv_avatar)
        nameView = rootView?.findViewById(R.id.tv_name)
        rankView = rootView?.findViewById(R.id.iv_rank)
        scoreView = rootView?.findViewById(R.id.tv_score)
        crownView = rootView?.findViewById(R.id.iv_crown)
    }


}
