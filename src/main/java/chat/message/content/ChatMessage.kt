package chat.message.content

import com.calviren.misu.room.chat.data.ContentParser
import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * One message of a room's chat (TEXT_BROADCAST): who sent it to which room and when, its type and
 * its content.
 */
class ChatMessage(
    @SerializedName("roomId")
    var roomId: Long,
    @SerializedName("uid")
    val senderUid: Long,
    @SerializedName("ts")
    val timestamp: Long,
    @SerializedName("type")
    val contentType: MessageType,
    @JsonAdapter(ContentParser::class)
    @SerializedName("content")
    val content: MessageContent2,
) {
    /** A message with no content is not sent. */
    fun isValid(): Boolean = content.hasContent()

    override fun toString(): String {
        return "ChatMessage(roomId=$roomId, senderUid=$senderUid, timestamp=$timestamp, contentType=$contentType, content=$content)"
    }

    companion object {
        /** A new message of this user, stamped now; the room is set when it is sent. */
        fun create(type: MessageType, content: MessageContent2): ChatMessage =
            ChatMessage(0L, 0L, System.currentTimeMillis(), type, content)
    }
}
