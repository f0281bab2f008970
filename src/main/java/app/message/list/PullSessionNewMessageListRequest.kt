/*
 * Request body for pulling a session's new messages: the session read offset, the offsets for the
 * Official1V1 and Misu1V1 streams, and a seqid defaulting to zero.
 */
package app.message.list

import com.google.gson.annotations.SerializedName

data class PullSessionNewMessageListRequest(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("sessionReadOffsetMessageId")
    val sessionReadOffsetMessageId: Long,
    @SerializedName("official1V1OffsetMessageId")
    val official1V1OffsetMessageId: Long,
    @SerializedName("misu1V1OffsetMessageId")
    val misu1V1OffsetMessageId: Long,
    @SerializedName("seqid")
    val seqId: Long = 0L
)
