/*
 * Holds the entering user's identity, levels and badge flags as ENTER_NOTIFICATION chat content,
 * read and written by the SerializedName keys. The fields after userId have defaults, so code that
 * builds a message locally can pass only the identity.
 */
package chat.message.content

import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * A user (or a game robot) entering the room, shown in the chat with the user's level and marks.
 */
class EnterNotificationMessage(
    @SerializedName("level")
    val level: Long,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("userVipLevel")
    val userVipLevel: Long = 0,
    @SerializedName("userSvipLevel")
    val userSvipLevel: Long = 0,
    @SerializedName("isShowNewTag")
    val isShowNewTag: Boolean = false,
    @SerializedName("isHighPotentialUser")
    val isHighPotentialUser: Boolean = false,
    @SerializedName("isCurrencySeller")
    val isCurrencySeller: Boolean = false,
    @SerializedName("isMerchant")
    val isMerchant: Boolean = false,
    @SerializedName("isNewUser")
    val isNewUser: Boolean = false,
    @SerializedName("isRobot")
    val isRobot: Boolean = false,
    @SerializedName("approvalHost")
    val approvalHost: Int = 0,
) : MessageContent2(MessageType.ENTER_NOTIFICATION) {

    /**
     * This is always true, so ChatMessage.isValid accepts an entry notice whatever its fields
     * hold. Gift messages, by contrast, need at least one receiver.
     */
    override fun hasContent(): Boolean = true
}
