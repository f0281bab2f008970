/*
 * One seat application. The mutable index is part of both equality and isContentSame, so a
 * renumbered entry counts as changed.
 */
package app.room.apply

import com.calviren.misu.room.data.RoomMember

data class RoomApplyData(
    var index: Int,
    val applyTime: Long,
    val micSeat: Int,
    val member: RoomMember
) {
    fun isContentSame(newItem: RoomApplyData): Boolean =
        newItem.member.areContentsTheSame(member) && newItem.applyTime == applyTime && newItem.micSeat == micSeat && newItem.index == index
}
