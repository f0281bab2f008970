/*
 * Holds one page of a session's message history parsed by Gson, with the offsets for the next
 * pull; all fields default, so missing keys stay empty or zero.
 */
package app.message.list

import com.calviren.misu.message.data.MessageContent

import com.google.gson.annotations.SerializedName

data class PullMsgHistoryResult(
    @SerializedName("sessionId")
    var sessionId: String = "",
    @SerializedName("messages")
    var messages: List<MessageContent> = emptyList(),
    @SerializedName("nextReadOffset")
    var nextReadOffset: Long = 0L,
    @SerializedName("nextOfficial1V1ReadOffset")
    var nextOfficial1V1ReadOffset: Long = 0L,
    @SerializedName("nextMisu1V1ReadOffset")
    var nextMisu1V1ReadOffset: Long = 0L,
    @SerializedName("seqid")
    var seqId: Long = 0L
)
