/*
 * Holds one diamond record parsed from JSON: amount, gift id and count, sender, type, ts, source
 * and sourceDesc.
 */
package app.wallet.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * When built in Kotlin without arguments, the numbers default to zero and sourceDesc to an empty
 * string; ts and source are Long, and the rest are Int.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserDiamondRecordInfo(
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("giftCount") val giftCount: Int = 0,
    @SerializedName("giftId") val giftId: Int = 0,
    @SerializedName("sender") val sender: Int = 0,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("ts") val ts: Long = 0,
    @SerializedName("source") val source: Long = 0,
    @SerializedName("sourceDesc") val sourceDesc: String = ""
)
