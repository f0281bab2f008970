/*
 * Tells DiffUtil how gift list items change: identity is full equality, and content sameness is
 * left to each item's isSameItem.
 */
package gift.banner

import androidx.recyclerview.widget.DiffUtil
import app.gift.model.GiftListItem

class GiftItemDiffCallback : DiffUtil.ItemCallback<GiftListItem>() {

    override fun areItemsTheSame(oldItem: GiftListItem, newItem: GiftListItem): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: GiftListItem, newItem: GiftListItem): Boolean {
        return oldItem.isSameItem(newItem)
    }
}
