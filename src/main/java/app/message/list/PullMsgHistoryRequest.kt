/*
 * Gson request body for pulling a session's message history, carrying the session id, three
 * separate read offsets and a seqid that defaults to 0.
 */
package app.message.list

import com.google.gson.annotations.SerializedName

data class PullMsgHistoryRequest(
    @SerializedName(value = "sessionId")
    private val sessionId: String,
    @SerializedName(value = "readOffset")
    private val readOffset: Long,
    @SerializedName(value = "official1V1ReadOffset")
    private val official1V1ReadOffset: Long,
    @SerializedName(value = "misu1V1ReadOffset")
    private val misu1V1ReadOffset: Long,
    @SerializedName(value = "seqid")
    private val seqId: Long = 0

)
