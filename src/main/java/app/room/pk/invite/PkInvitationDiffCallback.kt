package app.room.pk.invite

import androidx.recyclerview.widget.DiffUtil
import room.pk.data.PkInviteRoomData

class PkInvitationDiffCallback : DiffUtil.ItemCallback<PkInviteRoomData>() {
    /**
     * Covers every field shown in the row, so a change to any of them rebinds the item.
     */
    override fun areContentsTheSame(oldItem: PkInviteRoomData, newItem: PkInviteRoomData): Boolean {
        return oldItem.roomId == newItem.roomId
                && oldItem.name == newItem.name
                && oldItem.avatar == newItem.avatar
                && oldItem.count == newItem.count
                && oldItem.expired == newItem.expired
                && oldItem.timeSpan == newItem.timeSpan
                && oldItem.enable == newItem.enable
                && oldItem.waitTime == newItem.waitTime
    }

    /**
     * Uses whole-object equality, so two entries only count as the same item when all their fields
     * match.
     */
    override fun areItemsTheSame(oldItem: PkInviteRoomData, newItem: PkInviteRoomData): Boolean {
        return oldItem == newItem
    }
}
