/*
 * Gson body asking for up to limit bag records from cursor.
 */
package app.bag.data

import com.google.gson.annotations.SerializedName

data class BagRecordRequest(
    @SerializedName("limit") val limit: Int,
    @SerializedName("cursor")val cursor: Int
)
