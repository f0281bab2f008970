/*
 * Response to the new-message pull: session message data plus a seqid defaulting to zero.
 */
package app.message.list

import com.google.gson.annotations.SerializedName

data class PullSessionNewMessageListResult(
    @SerializedName("messages")
    var messages: SessionMessageData,
    @SerializedName("seqid")
    var seqId: Long = 0L
)
