/*
 * Placeholder content for an unknown message type that never reports having content.
 */
package chat.message.content

import com.calviren.misu.room.chat.data.MessageType

class UnknownMsgContent : MessageContent2(MessageType.UNKNOWN) {

    override fun toString(): String {
        return "UnknownMsgContent() ${super.toString()}"
    }

    override fun hasContent(): Boolean {
        return false
    }

}
