package chat.message.content

import com.calviren.misu.room.chat.data.MessageType

/**
 * The prompt the chat shows to take a mic seat; it has no content of its own.
 */
class MicMessage : MessageContent2(MessageType.MIC) {

    override fun hasContent(): Boolean {
        return true
    }

    companion object {
        val DEFAULT = MicMessage()
    }
}
