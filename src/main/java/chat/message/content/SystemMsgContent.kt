/*
 * System chat content with a text and a silent flag, where only text carries a @SerializedName. It
 * has content only when the text is non-empty.
 */
package chat.message.content

import com.google.gson.annotations.SerializedName
import com.calviren.misu.room.chat.data.MessageType

class SystemMsgContent(
    @SerializedName("text")
    val text: String,
    val silent: Boolean = false
):MessageContent2(MessageType.SYSTEM){

    override fun hasContent(): Boolean {
        return text.isNotEmpty()
    }
    override fun toString(): String {
       // silent is left out of the printed form although equals and hashCode include it, so two
       // contents that print identically can still be unequal.
       return "SystemMsgContent(text='$text') ${super.toString()}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMsgContent) return false

        if (text != other.text) return false
        if (silent != other.silent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + if (silent) 1 else 0
        return result
    }

}
