/*
 * Holds the avatar, count and rank-frame views of one rank entry and fills them in bindRank; a
 * null avatar URL hides the whole entry instead.
 */
package room.member.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.misu.R

class RankItemViewHolder(
    val avatarView: NetworkImageView,
    val countView: TextView,
    val rankView: ImageView,
    private val root: View
) {

    fun getRoot(): View = root

    fun bindRank(
        avatarUrl: String?,
        count: Long,
        rank: Int,
    ) {
        // A null avatar marks an empty slot, so the root is hidden and the other views keep their
        // old content.
        if (avatarUrl == null) {
            root.visibility = View.GONE
        } else {
            root.visibility = View.VISIBLE
            avatarView.setImageUrl(avatarUrl)
            // The count is shown as plain decimal text, e.g. 1200 becomes "1200".
            countView.text = "$count"

            // rank is zero-based; anything past the first two places uses the third frame
            when (rank) {
                0 -> rankView.setImageResource(R.drawable.image_img_rank_avarta_frame_no_1)
                1 -> rankView.setImageResource(R.drawable.image_img_rank_avarta_frame_no_2)
                2 -> rankView.setImageResource(R.drawable.image_img_rank_avarta_frame_no_3)
                else -> rankView.setImageResource(R.drawable.image_img_rank_avarta_frame_no_3)
            }
        }
    }

}
