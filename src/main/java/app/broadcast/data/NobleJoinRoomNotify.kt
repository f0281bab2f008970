/*
 * Gson payload naming a room and the noble users who joined it.
 */
package app.broadcast.data

import com.google.gson.annotations.SerializedName

data class NobleJoinRoomNotify(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("nobleUserInfoList") val nobleUserInfoList: List<NobleUserInfo>
)
