/*
 * Mutable record of a session id and three read-offset message ids (one for the session, one for
 * official1V1, one for misu1V1), Gson-mapped under the property names.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName

data class LocalSessionInfo(
    @SerializedName("sessionId") var sessionId: String,
    @SerializedName("sessionReadOffsetMessageId") var sessionReadOffsetMessageId: Long,
    @SerializedName("official1V1ReadOffsetMessageId") var official1V1ReadOffsetMessageId: Long,
    @SerializedName("misu1V1ReadOffsetMessageId") var misu1V1ReadOffsetMessageId: Long
)
