package chat.message.content

import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * A text that names a member of the room: the member's uid and the name shown before the text.
 */
class MentionMessage(
    @SerializedName("content")
    val content: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String
) : MessageContent2(MessageType.MENTION) {

    override fun hasContent(): Boolean {
        return content.isNotEmpty() && uid != 0L
    }

    override fun toString(): String {
        return "MentionMessage(content='$content', uid=$uid, name='$name') ${super.toString()}"
    }
}
