/*
 * Notice of a first bag gift send that names the sender and receiver by id and name. Its
 * JsonAdapter points Gson at ExtReflectiveTypeAdapterFactory, so Gson does not use its default
 * reflective adapter.
 */
package app.bag.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewerSendFirstBagGiftNotify(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("sender") val sender: Long,
    @SerializedName("senderName") val senderName: String,
    @SerializedName("receiver") val receiver: Long,
    @SerializedName("receiverName") val receiverName: String
)
