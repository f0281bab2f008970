package room.treasure.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The TREASURE_PROGRESS push: the score the room's current box has reached.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TreasureScoreEvent(
    @SerializedName("treasure_id") var treasureId: Int = 0,
    @SerializedName("progress") var progress: Int = 0
)
