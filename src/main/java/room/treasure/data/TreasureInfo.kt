package room.treasure.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * One box of the treasure configuration: its picture and the score that fills it.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TreasureInfo(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("pic") var pic: String? = null,
    @SerializedName("max_progress") var maxProgress: Int = 0
)
