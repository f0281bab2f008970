/*
 * Checks whether two follower or following entries match field by field; the FollowUserItem and
 * RelationItem checks just delegate to the info checks.
 */
package app.follow.data

/**
 * Compares only time, isNewFans, name, uid and url; roomId, the levels, gender, onlineSign, the
 * taillight fields and isFriend are ignored, so changes there still count as the same.
 */
internal fun UserFanInfo.isSameFanInfo(other: UserFanInfo): Boolean {
    return followTime == other.followTime
            && isNewFans == other.isNewFans
            && name == other.name
            && uid == other.uid
            && url == other.url
}

/**
 * Same as the fan check without isNewFans, which this type does not have.
 */
internal fun UserFollowingInfo.isSameFollowingInfo(other: UserFollowingInfo): Boolean {
    return followTime == other.followTime
            && name == other.name
            && uid == other.uid
            && url == other.url
}

internal fun FollowUserItem.isSameFollowerUser(other: FollowUserItem): Boolean {
    return fanInfo.isSameFanInfo(other.fanInfo)
}

internal fun RelationItem.isSameFollowingUser(other: RelationItem): Boolean {
    return followingInfo.isSameFollowingInfo(other.followingInfo)
}
