package app.follow.data

/**
 * A fans-list row: one user who follows the list's owner.
 */
data class FollowUserItem(val fanInfo: UserFanInfo) : FollowListItem()
