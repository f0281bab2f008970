/*
 * Treats two items as the same entry only when equals holds, and as having the same content when
 * the old item's isSameAs accepts the new one.
 */
package app.settings.account

import androidx.recyclerview.widget.DiffUtil
import app.setting.blacklist.data.DiffableItem

class ItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {

    override fun areContentsTheSame(
        oldItem: DiffableItem,
        newItem: DiffableItem
    ): Boolean {
        return oldItem.isSameAs(newItem)
    }

    override fun areItemsTheSame(
        oldItem: DiffableItem,
        newItem: DiffableItem
    ): Boolean {
        return oldItem == newItem
    }

}
