/*
 * Gson model of one noble user; every field is nullable, so a missing JSON key leaves that field
 * null.
 */
package app.broadcast.data

import com.google.gson.annotations.SerializedName

data class NobleUserInfo(
    @SerializedName("uid") val uid: Long?,
    @SerializedName("nobleLevel") val nobleLevel: Int?,
    @SerializedName("username") val username: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("icon") val icon: String?
)
