package chat.message.content

import com.google.gson.annotations.SerializedName

/**
 * The answer of room/text_op: whether the room's chat is open and whether the user asked about is
 * muted.
 */
data class ChatStatusResponse(
    @SerializedName("roomOpen")
    val roomOpen: Boolean,
    @SerializedName("userMuted")
    val userMuted: Boolean,
)
