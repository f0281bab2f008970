/*
 * Join outcome: room id, token, online info and an integer RTC type.
 */
package app.room.model

data class JoinRoomResult(
    val roomId: Long,
    val token: String,
    val onlineInfo: RoomOnlineInfo,
    val rtcType: Int
)
