package chat.message.content

import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * The content of a room chat message; its JSON carries its type, by which ContentParser picks the
 * class to read it back into.
 */
abstract class MessageContent2(
    @SerializedName("type")
    val type: MessageType
) {
    /** Whether there is anything to send or show. */
    abstract fun hasContent(): Boolean

    override fun toString(): String {
        return "MessageContent2(type=$type)"
    }
}
