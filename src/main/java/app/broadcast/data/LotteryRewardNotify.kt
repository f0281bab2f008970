/*
 * Describes a lottery reward: the sequence id, the rewarded user's id, name and image, the coin
 * amount, and a message.
 */
package app.broadcast.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LotteryRewardNotify(
    @SerializedName("seqId") var seqId: Long,
    @SerializedName("rewardUid") var rewardUid: Long,
    @SerializedName("rewardUidName") var rewardUidName: String,
    @SerializedName("rewardUidImgUrl") var rewardUidImgUrl: String,
    @SerializedName("rewardCoin") var rewardCoin: Int,
    @SerializedName("notifyMsg") var notifyMsg: String?
)
