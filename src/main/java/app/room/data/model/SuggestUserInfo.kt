/*
 * Pairs a suggested user with a reason text, a status code and a room id, all read from JSON keys
 * of the same names.
 */
package app.room.data.model

import com.google.gson.annotations.SerializedName
import com.calviren.misu.profile.data.UserInfo

data class SuggestUserInfo(
    @SerializedName("userInfo") internal val userInfo: UserInfo,
    @SerializedName("suggestReason") internal val suggestReason: String,
    @SerializedName("status") internal val status: Int,
    @SerializedName("roomId") internal val roomId: Long,
    internal var isFollowed: Boolean,
)
