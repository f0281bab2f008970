package app.room.data.model

import com.google.gson.annotations.SerializedName

/**
 * room/info: the rooms asked for, with their online figures by room id.
 */
data class RoomInfoResult(
    @SerializedName("roomInfos")
    val roomInfos: List<WpRoomInfo>,
    @SerializedName("roomOnlineInfos")
    val roomOnlineInfos: Map<Long, RoomMemberOnlineInfo>?,
)
