/*
 * Both fields are var; UserInfoDiffCallback matches by userInfo.uid and sends a "select" Bundle
 * payload when isSelect changes.
 */
package app.user.list

import com.calviren.misu.profile.data.UserInfo

data class UserInfoSelectData(
    var userInfo: UserInfo,
    var isSelect: Boolean
)
