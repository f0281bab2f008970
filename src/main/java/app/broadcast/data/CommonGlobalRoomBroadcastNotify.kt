package app.broadcast.data

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.anchor.model.AnchorMessageButton
import com.calviren.misu.profile.data.UserInfo

/**
 * Holds a text-only content, its En and Ar variants, and a title with its own style.
 */
@j.g.d.s.c(ExtReflectiveTypeAdapterFactory::class)
data class CommonGlobalRoomBroadcastNotify(
    @j.g.d.s.e("triggerBroadcastUser") var userInfo: UserInfo,
    @j.g.d.s.e("title") var title: BroadcastDataStyle,
    @j.g.d.s.e("content") var content: String,
    @j.g.d.s.e("contentEn") var contentEn: String,
    @j.g.d.s.e("contentAr") var contentAr: String,
    @j.g.d.s.b @j.g.d.s.e("replaceHolderData") var replaceHolderData: Map<Int, BroadcastDataStyle>?,
    @j.g.d.s.e("activityIconUrl") var activityIconUrl: String,
    @j.g.d.s.e("backgroundUrl") var backgroundUrl: String,
    @j.g.d.s.b @j.g.d.s.e("button") var button: AnchorMessageButton?
)
