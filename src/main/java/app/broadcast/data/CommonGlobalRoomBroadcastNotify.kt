/*
 * Carries a general global room broadcast: the triggering user, a styled title, content text in
 * three variants, icon and background URLs, and an optional button.
 */
package app.broadcast.data

import app.json.Optional
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.anchor.model.AnchorMessageButton
import com.calviren.misu.profile.data.UserInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommonGlobalRoomBroadcastNotify(
    @SerializedName("triggerBroadcastUser") var userInfo: UserInfo,
    @SerializedName("title") var title: BroadcastDataStyle,
    @SerializedName("content") var content: String,
    @SerializedName("contentEn") var contentEn: String,
    @SerializedName("contentAr") var contentAr: String,
    @Optional @SerializedName("replaceHolderData") var replaceHolderData: Map<Int, BroadcastDataStyle>?,
    @SerializedName("activityIconUrl") var activityIconUrl: String,
    @SerializedName("backgroundUrl") var backgroundUrl: String,
    @Optional @SerializedName("button") var button: AnchorMessageButton?
)
