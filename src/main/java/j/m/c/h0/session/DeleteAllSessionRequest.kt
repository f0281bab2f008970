/*
 * Gson-mapped request carrying a range value, an optional list of session ids and a seqId that
 * defaults to 0.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName

data class DeleteAllSessionRequest(
    @SerializedName("range") val range: Int,
    @SerializedName("sessions") val sessions: List<String>? = null,
    @SerializedName("seqId") val seqId: Long = 0L
)
