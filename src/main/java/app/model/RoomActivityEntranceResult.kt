package app.model

import com.google.gson.annotations.SerializedName

/**
 * Activity entrance result holding top/bottom lists.
 * 房间特殊入口数据结果
 */
data class RoomActivityEntranceResult(
    @SerializedName("top") val top: List<RoomActivityEntranceInfo> = emptyList(),
    @SerializedName("bottom") val bottom: List<RoomActivityEntranceInfo> = emptyList(),
)
