/*
 * Send reply whose num stays 0 when the JSON leaves it out.
 */
package app.bag.data

import com.google.gson.annotations.SerializedName

data class SendBagGiftResult(
    @SerializedName("num") val num: Int = 0
)
