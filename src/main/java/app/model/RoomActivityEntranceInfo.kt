package app.model

import com.google.gson.annotations.SerializedName

/**
 * One activity entrance item.
 * 房间特殊入口 item.
 */
data class RoomActivityEntranceInfo(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("pic") var pic: String = "",
    @SerializedName("action") var action: String = "",
    @SerializedName("position") var position: Int = 0,
    @SerializedName("screenType") var screenType: Int = 0,
    @SerializedName("countryCodes") var countryCodes: List<String>? = null,
)
