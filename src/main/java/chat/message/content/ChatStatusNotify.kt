package chat.message.content

import com.google.gson.annotations.SerializedName

/**
 * TEXT_MANAGE_NOTIFY: the room's chat was opened (status 0) or closed (1).
 */
data class ChatStatusNotify(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("status")
    val status: Int,
)
