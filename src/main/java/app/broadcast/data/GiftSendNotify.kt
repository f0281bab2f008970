package app.broadcast.data

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.profile.data.UserInfo

@j.g.d.s.c(ExtReflectiveTypeAdapterFactory::class)
data class GiftSendNotify(
    @j.g.d.s.e("roomId") var roomId: Long,
    @j.g.d.s.e("sender") var sender: Long,
    @j.g.d.s.e("receivers") var receivers: List<Long>,
    @j.g.d.s.e("giftId") var giftId: Int,
    @j.g.d.s.e("bagId") var bagId: Int,
    @j.g.d.s.e("giftCount") var giftCount: Int,
    @j.g.d.s.e("notifyUserInfo") var notifyUserInfo: Map<Long, UserInfo>,
    @j.g.d.s.e("giftIconUrl") var giftIconUrl: String,
    @j.g.d.s.e("scene") var scene: Int
)
