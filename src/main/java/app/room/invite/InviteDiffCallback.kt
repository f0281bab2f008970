package app.room.invite

import androidx.recyclerview.widget.DiffUtil
import room.pk.data.PkModeRoomInfo

class InviteDiffCallback : DiffUtil.ItemCallback<PkModeRoomInfo>() {

    /**
     * Matches rows by room id, so a change to any other field counts as an update of the same item.
     */
    override fun areItemsTheSame(oldItem: PkModeRoomInfo, newItem: PkModeRoomInfo): Boolean {
        return oldItem.roomId == newItem.roomId
    }

    override fun areContentsTheSame(oldItem: PkModeRoomInfo, newItem: PkModeRoomInfo): Boolean {
        // Every field that affects the button state is compared, so a change to it redraws the
        // row.
        return oldItem.roomId == newItem.roomId
                && oldItem.name == newItem.name
                && oldItem.picurl == newItem.picurl
                && oldItem.persons == newItem.persons
                && oldItem.waitEndTime == newItem.waitEndTime
                && oldItem.canInvite == newItem.canInvite
                && oldItem.waitTime == newItem.waitTime
    }
}
