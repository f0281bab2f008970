package app.room.model

/**
 * A room's online figures: members in the room now, whether the owner is in it, the version of these
 * figures and the room's visitors of the day.
 */
data class RoomOnlineInfo(
    val onlineMemberCount: Long,
    val ownerInRoom: Int,
    val onlineInfoVersion: Long,
    val dau: Long,
)
