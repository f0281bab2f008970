package app.room.data.model

import com.google.gson.annotations.SerializedName

/**
 * room/rtc_token: the token of the room's voice channel and the voice SDK it is for.
 */
data class RoomRtcTokenResult(
    @SerializedName("token")
    val token: String,
    @SerializedName("rtcType")
    val rtcType: Int,
)
