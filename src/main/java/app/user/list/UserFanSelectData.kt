/*
 * Pairs a UserFanInfo with a mutable selection flag; UserFanDiffCallback uses the wrapped uid as
 * item identity.
 */
package app.user.list

import app.follow.data.UserFanInfo

data class UserFanSelectData(
    val userFanInfo: UserFanInfo,
    var isSelect: Boolean
)
