package app.gift.model

import com.google.gson.annotations.SerializedName

/**
 * 用户礼物墙礼物信息
 * @property giftId Long 礼物id
 * @property count Int 数量
 */
data class UserGiftInfo(
        @SerializedName("giftId")
        var giftId: Long,
        @SerializedName("count")
        var count: Int
)
