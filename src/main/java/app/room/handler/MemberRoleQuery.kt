/*
 * Contract for looking up a member's room role by uid and for comparing two roles; the owner id
 * may be null.
 */
package app.room.handler

import app.room.listener.FlowListener
import com.calviren.frame.room.data.MemberRoomRole

/**
 * 成员角色查询
 */
interface MemberRoleQuery<L : FlowListener> : RoomStateListener<L> {
    fun isHost(uid: Long): Boolean

    fun isOwner(uid: Long): Boolean

    fun isHigherRole(role: MemberRoomRole, otherRole: MemberRoomRole): Boolean

    fun getMemberRole(uid: Long): MemberRoomRole?

    fun getOwnerId(): Long?
}
