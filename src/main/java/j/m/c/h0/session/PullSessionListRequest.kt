/*
 * Gson-mapped request that sends a list of LocalSessionInfo entries plus a seqId defaulting to 0.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName

data class PullSessionListRequest(
    @SerializedName("localSessionInfo") val localSessionInfo: List<LocalSessionInfo>,
    @SerializedName("seqId") val seqId: Long = 0L
)
