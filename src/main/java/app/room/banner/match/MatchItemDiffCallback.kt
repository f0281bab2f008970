/*
 * Adapts DiffItem to DiffUtil.ItemCallback by passing each of the three checks to the old item's
 * own method, with the new item as the argument.
 */
package app.room.banner.match

import androidx.recyclerview.widget.DiffUtil

class MatchItemDiffCallback : DiffUtil.ItemCallback<DiffItem>() {
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        return oldItem.getChangePayload(newItem)
    }
}
