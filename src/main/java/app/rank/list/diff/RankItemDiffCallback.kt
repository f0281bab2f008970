/*
 * Tells `DiffUtil` how to compare rank rows. Two rows are the same item only when `equals` holds
 * between them. Their contents count as unchanged when `isSameUser` holds for their user info.
 */
package app.rank.list.diff

import androidx.recyclerview.widget.DiffUtil
import app.profile.dto.isSameUser
import app.rank.data.RoomRankListItemData

class RankItemDiffCallback : DiffUtil.ItemCallback<RoomRankListItemData>() {
    override fun areItemsTheSame(
        oldItem: RoomRankListItemData,
        newItem: RoomRankListItemData
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: RoomRankListItemData,
        newItem: RoomRankListItemData
    ): Boolean {
        return if (oldItem == null || newItem == null) {
            false
        } else oldItem.userInfo.isSameUser(newItem.userInfo)
    }
}
