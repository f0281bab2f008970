/*
 * Request body for sending a message, serialized by Gson under the SerializedName keys; the fields
 * are private, so Kotlin code outside the class cannot read them, and seqId defaults to 0.
 */
package app.message.list

import com.google.gson.annotations.SerializedName

data class MessageSendRequest(
    @SerializedName(value = "peerUid")
    private val peerUid: Long,
    @SerializedName(value = "message")
    private val message: String,
    @SerializedName(value = "sessionReadOffsetMessageId")
    private val sessionReadOffsetMessageId: Long,
    @SerializedName(value = "fromScene")
    private val fromScene: Int,
    @SerializedName(value = "seqid")
    private val seqId: Long = 0
)
