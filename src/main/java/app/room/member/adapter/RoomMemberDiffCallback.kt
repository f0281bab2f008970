package app.room.member.adapter

import androidx.recyclerview.widget.DiffUtil

import com.calviren.misu.room.data.RoomMember

/**
 * Identity uses the uid, while content uses full equality, so any changed field rebinds the row.
 */
class RoomMemberDiffCallback : DiffUtil.ItemCallback<RoomMember>() {

    override fun areItemsTheSame(oldItem: RoomMember, newItem: RoomMember): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: RoomMember, newItem: RoomMember): Boolean {
        return oldItem == newItem
    }

}
