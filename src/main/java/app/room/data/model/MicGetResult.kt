package app.room.data.model

import com.google.gson.annotations.SerializedName

/**
 * MIC_GET_REQUEST: the room's seats now, with their version.
 */
data class MicGetResult(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("micInfo")
    val micSeatsInfo: MicSeatsInfo,
)
