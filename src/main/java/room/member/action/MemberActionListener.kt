/*
 * Combines member info, role and follow lookups with click callbacks for RoomMemberV2 items; only
 * onMemberClick and the three role checks must be implemented.
 */
package room.member.action

import com.calviren.misu.room.data.RoomMemberV2

interface MemberActionListener : MemberInfoSource, MemberRoleChecker, FollowStatusProvider {

    fun onMemberClick(member: RoomMemberV2)

    fun onSeatOnClick(member: RoomMemberV2) {

    }

    fun onSeatOffClick(member: RoomMemberV2) {

    }

    fun onKickOutClick(member: RoomMemberV2) {

    }

    fun onFollowClick(uid: Long) {

    }

}
