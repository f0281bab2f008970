/*
 * Gson request body naming a buyer id, a coin amount and a seqId.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

data class SellCoinRequest(
    @SerializedName("buyer") private val buyer: Long,
    @SerializedName("coinAmount") private val coinAmount: Int,
    @SerializedName("seqId") private val seqId: Long
) {
}
