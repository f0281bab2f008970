/*
 * Plain-text chat content whose emptiness, equality and hash all depend on the text alone. For
 * example, two instances with text "hi" are equal and hash alike, and an instance with text "" has
 * no content.
 */
package chat.message.content

import com.google.gson.annotations.SerializedName
import com.calviren.misu.room.chat.data.MessageType

class TextMsgContent(
    @SerializedName("text")
    val text: String
):MessageContent2(MessageType.TEXT){

    override fun hasContent(): Boolean {
        return text.isNotEmpty()
    }

    override fun toString(): String {
        return "TextMsgContent(text='$text') ${super.toString()}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMsgContent) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
