package app.gift.model

import com.calviren.misu.gift.data.GiftInfo

/**
 * 发送礼物回调数据
 * @property gift GiftInfo? 礼物信息
 * @property count Int 数量
 * @property entrance Int
 */
data class SendGiftCallbackData(val gift: GiftInfo?, val count: Int, val entrance: Int)
