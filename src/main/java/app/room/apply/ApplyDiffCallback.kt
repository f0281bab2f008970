/*
 * DiffUtil callback for seat applications. Identity is data-class equality over all four fields;
 * content uses isContentSame.
 */
package app.room.apply

import androidx.recyclerview.widget.DiffUtil

class ApplyDiffCallback : DiffUtil.ItemCallback<RoomApplyData>() {
    override fun areItemsTheSame(oldItem: RoomApplyData, newItem: RoomApplyData): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: RoomApplyData, newItem: RoomApplyData): Boolean =
        oldItem.isContentSame(newItem)
}
