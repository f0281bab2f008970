/*
 * Gson-mapped request naming one session by id, with a seqId that defaults to 0.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName

data class DeleteSessionRequest(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("seqId") val seqId: Long = 0L
)
