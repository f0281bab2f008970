package app.net

import com.google.gson.annotations.SerializedName

/**
 * Ping response payload.
 *
 * @param tm `null` when not provided.
 */
data class PingResult(
    @SerializedName("interval") var interval: Long = 0L,
    @SerializedName("inRoomId") var inRoomId: Long = 0L,
    @SerializedName("tm") var tm: Long? = null,
)
