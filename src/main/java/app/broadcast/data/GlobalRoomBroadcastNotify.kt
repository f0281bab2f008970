/*
 * Wraps one global room broadcast as an envelope: sequence id, URI, priority, range, region and
 * deeplink, plus one nullable field per event payload type. Each payload field defaults to null,
 * so a reader checks which payloads are non-null to find the event.
 */
package app.broadcast.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.game.data.RoomRedPacketQueueNotify

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GlobalRoomBroadcastNotify(
    @SerializedName("seqid") var seqId: Long,
    @SerializedName("broadcastUri") var broadcastUri: String,
    @SerializedName("priority") var priority: String? = null,
    @SerializedName("range") var range: Int,
    @SerializedName("region") var region: String? = "",
    @SerializedName("deeplink") var deeplink: String? = null,
    @SerializedName("giftSendNotify") val giftSendNotify: GiftSendNotify? = null,
    @SerializedName("lotteryRewardNotify") val lotteryRewardNotify: LotteryRewardNotify? = null,
    @SerializedName("roomRedPacketQueueNotify") val roomRedPacketQueueNotify: RoomRedPacketQueueNotify? = null,
    @SerializedName("treasureOpenNotify") var treasureOpenNotify: GlobalTreasureOpenNotify? = null,
    @SerializedName("nobleJoinRoomNotify") var nobleJoinRoomNotify: NobleJoinRoomNotify? = null,
    @SerializedName("smashGoldenEggNotify") var smashGoldenEggNotify: SmashGoldenEggNotify? = null,
    @SerializedName("userSvipUpgradeNotify") var userSvipUpgradeNotify: UserSvipUpgradeNotify? = null,
    var nobleUserInfo: NobleUserInfo? = null,
    @SerializedName("goodsSendNotify") val goodsSendNotify: GoodsSendNotify? = null,
    @SerializedName("rtcChangedNotify") val rtcChangedNotify: RtcChangedNotify? = null,
    @SerializedName("commonGlobalRoomBroadcastNotify") val commonGlobalRoomBroadcastNotify: CommonGlobalRoomBroadcastNotify? = null
)
