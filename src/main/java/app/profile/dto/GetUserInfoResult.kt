/*
 * Gson result pairing a uid with its UserInfo; both are mutable.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName
import com.calviren.misu.profile.data.UserInfo

data class GetUserInfoResult(
	@SerializedName("uid") var uid: Long,
	@SerializedName("userInfo") var userInfo: UserInfo
)
