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
     * Uses the room id, so two entries count as the same item when they refer to the same room.
     */
    override fun areItemsTheSame(oldItem: PkInviteRoomData, newItem: PkInviteRoomData): Boolean {
        return oldItem.roomId == newItem.roomId
    }
}
