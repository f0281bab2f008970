/*
 * One shared instance, so every placeholder entry is the same object.
 */
package app.follow.data

object FollowListPlaceholder : FollowListItem()
