package room.treasure.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A room's treasure box now (v1/treasure/info): the box being filled and its score, or, while a
 * full box waits to open, the time it opens (endTime) against the server's time.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TreasureProgress(
    @SerializedName("treasure_id") var treasureId: Int = 0,
    @SerializedName("treasure_type") var treasureType: Int = 0,
    @SerializedName("progress") var progress: Int = 0,
    @SerializedName("end_time") var endTime: Long = 0,
    @SerializedName("server_time") var serverTime: Long = 0
)
