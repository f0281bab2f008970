/*
 * Offers the same callback set keyed to RoomMember instead; implementers must supply onMemberClick
 * and the three role checks, and every other callback may be skipped.
 */
package room.member.action

import com.calviren.misu.room.data.RoomMember

interface MemberClickListener : MemberInfoSource, MemberRoleChecker, FollowStatusProvider {

    fun onMemberClick(member: RoomMember)

    fun onSeatOnClick(member: RoomMember) {

    }

    fun onSeatOffClick(member: RoomMember) {

    }

    fun onKickOutClick(member: RoomMember) {

    }

    fun onFollowClick(uid: Long) {

    }

}
