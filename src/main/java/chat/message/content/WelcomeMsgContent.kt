/*
 * Welcome chat content built from a text and a name, neither annotated for JSON naming. Equality
 * and hashing use both.
 */
package chat.message.content

import com.calviren.misu.room.chat.data.MessageType

class WelcomeMsgContent(
    val text: String,
    val name: String
):MessageContent2(MessageType.TEXT){

    override fun hasContent(): Boolean {
        // Both parts must be non-empty, so text "welcome" with name "" has no content.
        return text.isNotEmpty() && name.isNotEmpty()
    }


    override fun toString(): String {
        return "WelcomeMsgContent(text='$text' name='$name') ${super.toString()}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelcomeMsgContent) return false

        if (text != other.text) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
