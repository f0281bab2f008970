/*
 * Compares gift wall entries for DiffUtil: identity uses full data-class equality, while content
 * sameness checks only count and id and ignores giftInfo.
 */
package gift.wall

import androidx.recyclerview.widget.DiffUtil

class GiftWallDiffCallback : DiffUtil.ItemCallback<GiftWallData>() {
    override fun areItemsTheSame(oldItem: GiftWallData, newItem: GiftWallData): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: GiftWallData, newItem: GiftWallData): Boolean {
        return oldItem.giftCount == newItem.giftCount && oldItem.giftId == newItem.giftId
    }
}
