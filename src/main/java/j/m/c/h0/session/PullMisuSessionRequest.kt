/*
 * Gson-mapped request that sends one LocalSessionInfo snapshot and a seqId defaulting to 0.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName

data class PullMisuSessionRequest(
    @SerializedName("localSessionInfo") val localSessionInfo: LocalSessionInfo,
    @SerializedName("seqId") val seqId: Long = 0L
)
