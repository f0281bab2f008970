/*
 * Lets DiffUtil compare RoomMember lists, matching rows by equals and then checking contents with
 * isSameMember.
 */
package room.member.diff

import androidx.recyclerview.widget.DiffUtil
import app.room.data.model.isSameMember
import com.calviren.misu.room.data.RoomMember

class MemberDiffCallback : DiffUtil.ItemCallback<RoomMember>() {

    override fun areItemsTheSame(oldItem: RoomMember, newItem: RoomMember): Boolean {
        // Identity relies on RoomMember's equals.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: RoomMember, newItem: RoomMember): Boolean {
        return oldItem.isSameMember(newItem)
    }
}
