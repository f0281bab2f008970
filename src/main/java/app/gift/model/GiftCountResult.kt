package app.gift.model

import com.google.gson.annotations.SerializedName

/**
 *礼物 - 获取房间礼物收发详情数据
 * @property uid Long 用户id
 * @property receiveValue Int 收礼数量
 * @property sendValue Int 发礼数量
 */
data class GiftCountResult(
        @SerializedName("uid")
        var uid: Long,
        @SerializedName("receiveValue")
        var receiveValue: Int,
        @SerializedName("sendValue")
        var sendValue: Int
)
