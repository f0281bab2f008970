/*
 * Chat content for a roulette message, holding a text plus an optional name and coin count. Only
 * the text decides whether the message has content, while equality and hashing cover all three
 * fields.
 */
package chat.message.content

import com.google.gson.annotations.SerializedName
import com.calviren.misu.room.chat.data.MessageType

class RouletteMsgContent(
    @SerializedName("text")
    val text: String,
    @SerializedName("name")
    val name:String="",
    @SerializedName("coins")
    val coins:Int=0
):MessageContent2(MessageType.ROULETTE){

    override fun hasContent(): Boolean {
        // Name and coins are ignored here, so text "" with coins 50 still reports no content.
        return text.isNotEmpty()
    }

    override fun toString(): String {
        return "RouletteMsgContent(text:$text, name:$name, coins:$coins) ${super.toString()}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouletteMsgContent) return false

        if (text != other.text) return false
        if (name != other.name) return false
        if (coins != other.coins) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + name.hashCode()
        // coins is an Int, so it is added directly without hashCode().
        result = 31 * result + coins
        return result
    }
}
