package app.broadcast.data

import com.google.gson.annotations.SerializedName

/**
 * Keys use snake_case, and this class has no class-level @JsonAdapter annotation.
 */
data class GlobalTreasureOpenNotify(
    @SerializedName("room_id") var roomId: Long,
    @SerializedName("lottery_time") var lotteryTime: Long,
    @SerializedName("lottery_level") var lotteryLevel: Int,
    @SerializedName("server_time") var serverTime: Long,
    @SerializedName("user_name") var userName: String,
    @SerializedName("user_avatar") var userAvatar: String,
    @SerializedName("icon") var icon: String
)
