/*
 * Looks up a user's info by uid and hands the result, possibly null, to a callback.
 */
package profile.userinfo

import com.calviren.misu.profile.data.UserInfo

interface UserInfoProvider {
    fun getUserInfo(uid: Long, callback: (UserInfo?) -> Unit)
}
