/*
 * Pairs a UserFollowingInfo with a mutable selection flag; UserFollowDiffCallback uses the wrapped
 * uid as item identity.
 */
package app.user.list

import app.follow.data.UserFollowingInfo

data class UserFollowSelectData(
    val userFollowingInfo: UserFollowingInfo,
    var isSelect: Boolean
)
