package app.follow.data

/**
 * A following-list row: one user the list's owner follows.
 */
data class RelationItem(val followingInfo: UserFollowingInfo) : FollowListItem()
