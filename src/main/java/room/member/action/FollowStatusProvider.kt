/*
 * Answers whether a user id is followed; the default answer is false.
 */
package room.member.action

interface FollowStatusProvider {

    fun isFollowed(uid: Long): Boolean = false

}
