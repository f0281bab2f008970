package app.room.data.model

import com.calviren.misu.room.data.RoomMember
import com.google.gson.annotations.SerializedName

/**
 * room/kick_list: the users kicked out of the room, who may not come back until taken off it.
 */
data class RoomKickListResult(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("kickList")
    val kickList: List<RoomMember>,
)
