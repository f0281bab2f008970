/*
 * DiffUtil callback for bag list rows. It treats rows as the same item only when they are equal.
 * Contents match only when both rows are BagGiftItem and isSameGift holds.
 */
package bag.gift.support

import androidx.recyclerview.widget.DiffUtil
import app.bag.data.BagGiftItem
import app.bag.data.BagListState
import app.bag.data.isSameGift

class BagGiftDiffCallback : DiffUtil.ItemCallback<BagListState>() {

    override fun areItemsTheSame(oldItem: BagListState, newItem: BagListState): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: BagListState, newItem: BagListState): Boolean {
        val oldEntity = (oldItem as? BagGiftItem)?.gift
        val newEntity = (newItem as? BagGiftItem)?.gift
        // If either row is not a BagGiftItem, the result is false, so such rows are always
        // rebound.
        return if (oldEntity != null && newEntity != null) {
            oldEntity.isSameGift(newEntity)
        } else false
    }
}
