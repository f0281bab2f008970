/*
 * Records a gift sent in a room: the sender, the receiver ids, gift, bag and count, the icon URL,
 * and the scene.
 */
package app.broadcast.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.profile.data.UserInfo

/**
 * notifyUserInfo is keyed by user id, so user details for sender and receivers can be looked up by
 * the Long ids above.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftSendNotify(
    @SerializedName("roomId") var roomId: Long,
    @SerializedName("sender") var sender: Long,
    @SerializedName("receivers") var receivers: List<Long>,
    @SerializedName("giftId") var giftId: Int,
    @SerializedName("bagId") var bagId: Int,
    @SerializedName("giftCount") var giftCount: Int,
    @SerializedName("notifyUserInfo") var notifyUserInfo: Map<Long, UserInfo>,
    @SerializedName("giftIconUrl") var giftIconUrl: String,
    @SerializedName("scene") var scene: Int
)
