package chat.message.content

import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * A gift sent in the room, shown in the chat: who sent how many of which gift to whom.
 */
class GiftMessage(
    @SerializedName("id")
    val id: Long,
    @SerializedName("senderUid")
    val senderUid: Long,
    @SerializedName("receiverUids")
    val receiverUids: Set<Long>,
    @SerializedName("gift")
    val gift: GiftInfo,
    @SerializedName("count")
    val count: Int,
    @SerializedName("ts")
    val ts: Long,
) : MessageContent2(MessageType.GIFT) {

    override fun hasContent(): Boolean = receiverUids.isNotEmpty()
}
