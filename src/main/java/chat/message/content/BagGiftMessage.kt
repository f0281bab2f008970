package chat.message.content

import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * A gift from the bag sent in the room, shown in the chat: who sent how many to whom.
 */
class BagGiftMessage(
    @SerializedName("id")
    val id: Long,
    @SerializedName("sendUid")
    val sendUid: Long,
    @SerializedName("recUids")
    val recUids: Set<Long>,
    @SerializedName("gift")
    val gift: BagGiftInfo,
    @SerializedName("count")
    val count: Int,
    @SerializedName("ts")
    val ts: Long,
) : MessageContent2(MessageType.BAG_GIFT) {

    override fun hasContent(): Boolean = recUids.isNotEmpty()
}
