/*
 * For DiffUtil, two rows are the same item when equals holds, and the same content when the old
 * item's isSameAs accepts the new one.
 */
package app.room.banner

import androidx.recyclerview.widget.DiffUtil
import app.room.data.model.RoomListItem

internal class RoomListDiffCallback :
    DiffUtil.ItemCallback<RoomListItem>() {
    override fun areItemsTheSame(oldItem: RoomListItem, newItem: RoomListItem): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: RoomListItem, newItem: RoomListItem): Boolean =
        oldItem.isSameAs(newItem)
}
