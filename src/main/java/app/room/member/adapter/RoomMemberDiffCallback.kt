package app.room.member.adapter

import androidx.recyclerview.widget.DiffUtil

import com.calviren.misu.room.data.RoomMember

/**
 * Identity uses full equality, while content compares only uid and name, so other changed fields
 * skip rebinding.
 */
class RoomMemberDiffCallback : DiffUtil.ItemCallback<RoomMember>() {

    override fun areItemsTheSame(oldItem: RoomMember, newItem: RoomMember): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: RoomMember, newItem: RoomMember): Boolean {
        return oldItem.uid == newItem.uid && oldItem.name == newItem.name
    }

}
