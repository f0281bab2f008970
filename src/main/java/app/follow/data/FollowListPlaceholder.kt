package app.follow.data

/**
 * Singleton row, so every placeholder compares equal.
 */
internal object FollowListPlaceholder : FollowListItem()
