/*
 * Gson payload for a user's SVIP level-up, in which every field is a non-null Kotlin type.
 */
package app.broadcast.data

import com.google.gson.annotations.SerializedName

data class UserSvipUpgradeNotify(
    @SerializedName("uid") val uid: Long,
    @SerializedName("username") val username: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("svipLevel") val svipLevel: Int
)
