/*
 * Gson request body to subscribe to or unsubscribe from one activity; seqId defaults to the
 * current epoch milliseconds at construction.
 */
package app.party.module.model

import com.google.gson.annotations.SerializedName

data class SubscribePartyActivityRequest(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("subscribe")
    val subscribe: Boolean
)
