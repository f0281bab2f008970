package app.broadcast.data

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@j.g.d.s.c(ExtReflectiveTypeAdapterFactory::class)
data class LotteryRewardNotify(
    @j.g.d.s.e("seqId") var seqId: Long,
    @j.g.d.s.e("rewardUid") var rewardUid: Long,
    @j.g.d.s.e("rewardUidName") var rewardUidName: String,
    @j.g.d.s.e("rewardUidImgUrl") var rewardUidImgUrl: String,
    @j.g.d.s.e("rewardCoin") var rewardCoin: Int,
    @j.g.d.s.e("notifyMsg") var notifyMsg: String?
)
