package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 动态配置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DynamicConfig(
    @SerializedName("match")
    val matchConfig: MatchConfig? = null,
    @SerializedName("room")
    val roomConfig: RoomConfig,
    @SerializedName("bag")
    private val bagConfig: BagConfig,
    @SerializedName("interval")
    val interval: Long = 0L,
)
