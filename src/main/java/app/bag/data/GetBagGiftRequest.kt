/*
 * Gson body that names one bag gift by its bag_id.
 */
package app.bag.data

import com.google.gson.annotations.SerializedName

data class GetBagGiftRequest(
    @SerializedName("bag_id") val bagId: Long
)
