/*
 * Pairs a session id with its message read offset, serialized under the same JSON keys.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName

data class IgnoreSessionInfo(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("sessionMessageReadOffset") val sessionMessageReadOffset: Long
)
