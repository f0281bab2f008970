/*
 * Payload for launching a Google Pay purchase, read through ExtReflectiveTypeAdapterFactory.
 * productId, skuId and orderId are marked Required, while the price fields and isSub are not.
 */
package app.actions

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class LaunchGooglePayRequest(
    @field:Required
    @SerializedName("productId")
    val productId: Int = 0,

    @field:Required
    @SerializedName("skuId")
    val skuId: String,


    @field:Required
    @SerializedName("orderId")
    val orderId: String,


    @SerializedName("priceAmountCents")
    val priceAmountCents: Long = 0,


    @SerializedName("priceCurrencyCode")
    val priceCurrencyCode: String,


    @SerializedName("isSub")
    val isSub: Boolean = false

)
