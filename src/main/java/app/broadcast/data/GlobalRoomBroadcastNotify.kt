package app.broadcast.data

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.game.data.RoomRedPacketQueueNotify

@j.g.d.s.c(ExtReflectiveTypeAdapterFactory::class)
data class GlobalRoomBroadcastNotify(
    @j.g.d.s.e("seqid") var seqId: Long,
    @j.g.d.s.e("broadcastUri") var broadcastUri: String,
    @j.g.d.s.e("priority") var priority: String? = null,
    @j.g.d.s.e("range") var range: Int,
    @j.g.d.s.e("region") var region: String? = "",
    @j.g.d.s.e("deeplink") var deeplink: String? = null,
    @j.g.d.s.e("giftSendNotify") val giftSendNotify: GiftSendNotify? = null,
    @j.g.d.s.e("lotteryRewardNotify") val lotteryRewardNotify: LotteryRewardNotify? = null,
    @j.g.d.s.e("roomRedPacketQueueNotify") val roomRedPacketQueueNotify: RoomRedPacketQueueNotify? = null,
    @j.g.d.s.e("treasureOpenNotify") var treasureOpenNotify: GlobalTreasureOpenNotify? = null,
    @j.g.d.s.e("nobleJoinRoomNotify") var nobleJoinRoomNotify: NobleJoinRoomNotify? = null,
    @j.g.d.s.e("smashGoldenEggNotify") var smashGoldenEggNotify: SmashGoldenEggNotify? = null,
    @j.g.d.s.e("userSvipUpgradeNotify") var userSvipUpgradeNotify: UserSvipUpgradeNotify? = null,
    var nobleUserInfo: NobleUserInfo? = null,
    @j.g.d.s.e("goodsSendNotify") val goodsSendNotify: GoodsSendNotify? = null,
    @j.g.d.s.e("rtcChangedNotify") val rtcChangedNotify: RtcChangedNotify? = null,
    @j.g.d.s.e("commonGlobalRoomBroadcastNotify") val commonGlobalRoomBroadcastNotify: CommonGlobalRoomBroadcastNotify? = null
)
