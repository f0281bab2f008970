/*
 * Profile item holding an optional UserInfo, null by default.
 */
package app.profile.data

import com.calviren.misu.profile.data.UserInfo

data class ProfileMoreInfoData(
    var userInfo: UserInfo? = null
) : ProfileBaseData()
