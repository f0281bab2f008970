package chat.message.content

import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * The result of an emotion played on a seat (a dice throw, a slot machine...), shown in the chat.
 */
class EmotionMessageContent(
    @SerializedName("emotionId")
    val emotionId: Int,
    @SerializedName("result")
    val result: Int,
    @SerializedName("emotionType")
    val emotionType: Int,
) : MessageContent2(MessageType.EMOTION_RESULT) {

    override fun hasContent(): Boolean = true
}
