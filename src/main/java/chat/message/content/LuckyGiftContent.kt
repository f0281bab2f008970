package chat.message.content

import com.calviren.misu.gift.data.LuckyGiftLotteryNotify
import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * A lucky gift's win, shown in the chat.
 */
class LuckyGiftContent(
    @SerializedName("notify")
    val notify: LuckyGiftLotteryNotify,
) : MessageContent2(MessageType.LUCKY_GIFT_REWARD) {

    override fun hasContent(): Boolean = true
}
