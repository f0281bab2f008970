/*
 * Gson-mapped request carrying a range value and a list of IgnoreSessionInfo entries, each a
 * session id with its read offset.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName

data class IgnoreSessionsRequest(
    @SerializedName("range") val range: Int,
    @SerializedName("imIgnoreSessionInfos") val imIgnoreSessionInfos: List<IgnoreSessionInfo>
)
