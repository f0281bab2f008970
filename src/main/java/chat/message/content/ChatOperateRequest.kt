package chat.message.content

import com.google.gson.annotations.SerializedName

/**
 * room/text_op: a ChatOperate on the room's chat (open, close, mute or unmute a user, or ask the
 * status); uid names the user for the mute operations and the status query.
 */
data class ChatOperateRequest(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("op")
    val op: Int,
    @SerializedName("uid")
    val uid: Long? = null,
    @SerializedName("seqid")
    val seqid: Long = System.currentTimeMillis(),
)
