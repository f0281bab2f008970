package app.gift.model

import com.google.gson.annotations.SerializedName

/**
 * 礼物 - 获取礼物列表
 * @property giftVersionList List<GiftVersion>
 * @property getLuckyGift 默认为1
 */
data class GetGiftsRequest(
        @SerializedName("configVersion")
        private val giftVersionList: List<GiftVersion> = ArrayList(),
        @SerializedName("getLuckyGift")
        private val getLuckyGift: Int = 1
)
