/*
 * Gson body asking for bag gifts of one type from a cursor.
 */
package app.bag.data

import com.google.gson.annotations.SerializedName

data class ItemBagGiftsRequest(
    @SerializedName("type") val type: Int,
    @SerializedName("cursor") val cursor: Int
)
