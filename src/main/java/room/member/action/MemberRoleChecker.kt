/*
 * Role checks by user id; none has a default body.
 */
package room.member.action

interface MemberRoleChecker {

    fun isRoomOwner(uid: Long): Boolean

    fun isRoomAdmin(uid: Long): Boolean

    fun isRoomHost(uid: Long): Boolean
}
