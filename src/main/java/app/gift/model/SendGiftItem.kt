package app.gift.model

import com.calviren.misu.gift.data.GiftInfo

/**
 * 发送礼物item
 * @property roomId Long  房间id
 * @property fromUid Long 发送者id
 * @property toUid Long 接收者id
 * @property gitInfo GiftInfo 礼物信息
 * @property count Int  礼物数量
 * @property ts Long  发送时间戳
 */
data class SendGiftItem(
        var roomId: Long = 0,
        var fromUid: Long = 0,
        var toUid: Long = 0,
        var gitInfo: GiftInfo,
        var count: Int = 0,
        var ts: Long = 0
)
