/*
 * Lets a RecyclerView diff compare DiffItem rows by handing the content check and the change
 * payload to the items themselves.
 */
package app.room.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import app.room.data.model.DiffItem

class RoomRecordDiffCallback : DiffUtil.ItemCallback<DiffItem>() {
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem)
        = false

    override fun areContentsTheSame(
        oldItem: DiffItem,
        newItem: DiffItem
    ): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    /**
     * Whatever the old item's getChangePayload returns, null included, goes straight to DiffUtil
     * as the partial-bind payload.
     */
    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        return oldItem.getChangePayload(newItem)
    }
}
