package app.gift.model

import com.calviren.misu.gift.data.GiftInfo

/**
 * 发送礼物通知数据
 * @property roomId Long 房间id
 * @property fromUid Long 发送者uid
 * @property toUidSet Set<Long> 接收者id
 * @property gitInfo GiftInfo 礼物
 * @property count Int 连续送礼物数量
 * @property ts Long 请求客户端时间戳
 * @property amount Long 送礼总积分
 */
data class SendGiftNotify(
        val roomId: Long,
        val fromUid: Long,
        val toUidSet: Set<Long>,
        val gitInfo: GiftInfo,
        val count: Int,
        val ts: Long,
        val amount: Long
)
