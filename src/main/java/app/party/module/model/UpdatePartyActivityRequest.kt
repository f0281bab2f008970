/*
 * Gson request body carrying a new config for one activity; seqId defaults to the epoch
 * milliseconds when the object is created, not when it is sent.
 */
package app.party.module.model

import com.google.gson.annotations.SerializedName
import com.calviren.misu.party.data.PartyActivityConfigInfo

data class UpdatePartyActivityRequest(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("configInfo")
    val configInfo: PartyActivityConfigInfo
)
