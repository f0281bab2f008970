package room.treasure.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The treasure configuration (v1/treasure/config): every box in order.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TreasureConfig(
    @SerializedName("items") var items: List<TreasureInfo>? = null
)
