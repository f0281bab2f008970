package app.room.data.model

import com.google.gson.annotations.SerializedName

/**
 * room/kick_list: the users kicked out of a room.
 */
data class RoomKickListRequest(
    @SerializedName("roomId")
    val roomId: Long,
)
