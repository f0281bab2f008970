/*
 * Server payload for a bag gift send, read through ExtReflectiveTypeAdapterFactory. The JSON keys
 * sender, receivers and giftCount map to fromUid, toUidList and count.
 */
package app.bag.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Holds only a bagId and a receiver list, where SendBagGiftNotify holds a full BagGiftInfo and a
 * receiver set.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ServerSendBagGiftNotify(
    @Expose @SerializedName("roomId") val roomId: Long,
    @Expose @SerializedName("sender") val fromUid: Long,
    @Expose @SerializedName("receivers") val toUidList: List<Long>,
    @Expose @SerializedName("bagId") val bagId: Long,
    @Expose @SerializedName("giftCount") val count: Int
)
