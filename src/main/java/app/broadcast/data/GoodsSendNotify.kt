package app.broadcast.data

import com.calviren.misu.profile.data.UserInfo

data class GoodsSendNotify(
    @j.g.d.s.e("sender") var sender: UserInfo,
    @j.g.d.s.e("receiver") var receiver: UserInfo,
    @j.g.d.s.e("goodsId") var goodsId: Int,
    @j.g.d.s.e("goodsCount") var goodsCount: Int,
    @j.g.d.s.e("goodsIconUrl") var goodsIconUrl: String,
    @j.g.d.s.e("amount") var amount: Long
)
