/*
 * Sealed root of follow list entries, so a when over them can be exhaustive.
 */
package app.follow.data

sealed class FollowListItem
