/*
 * Fills one ranking row from views passed in: bind makes it visible, loads the avatar, sets the
 * name, paints the count with a two-colour gradient and, when a rank view exists, picks its number
 * image.
 */
package app.feature.rank

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.misu.room.R

class RankViewHolder(
        private val avatarView: NetworkImageView,
        private val nameView: TextView,
        private val countView: TextView,
        private val rootView: View,
        private val rankView: ImageView? = null
) {
    fun bind(url: String, name: String, count: String, rank: Int) {
        rootView.visibility = View.VISIBLE
        avatarView.setImageUrl(url)
        nameView.text = name
        // Gradient runs vertically from 0 to the text size in pixels, covering one line of glyphs;
        // CLAMP repeats the edge colours beyond it.
        val shader = LinearGradient(0f,
            0f, 0f,
            countView.paint.textSize, Color.parseColor("#ffffee54"), Color.parseColor("#ffffa030"),
            Shader.TileMode.CLAMP)
        countView.paint.shader = shader
        countView.text = count
        // Rows built without a rank view stop here.
        rankView?:return
        // rank is zero-based: index 3 shows the number 4
        when(rank){
            // Ranks below 3 or above 9 match no branch and leave the current drawable as it was.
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
