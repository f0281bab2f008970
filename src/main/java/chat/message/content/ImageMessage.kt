package chat.message.content

import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * A picture sent to the room: its uploaded url and its size in pixels.
 */
class ImageMessage(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
) : MessageContent2(MessageType.IMAGE) {

    override fun hasContent(): Boolean {
        return url.isNotEmpty()
    }

    override fun toString(): String {
        return "ImageMessage(url='$url', width=$width, height=$height) ${super.toString()}"
    }
}
