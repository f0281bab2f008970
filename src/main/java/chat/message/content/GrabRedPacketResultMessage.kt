/*
 * Red packet grab results are chat content: the creator's and grabber's ids are stored under the
 * keys senderUid and grabberUid.
 */
package chat.message.content

import com.calviren.misu.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * Who grabbed whose red packet, shown in the chat.
 */
class GrabRedPacketResultMessage(
    redPacketCreator: Long,
    redPacketGrabber: Long,
) : MessageContent2(MessageType.GRAB_RED_PACKET_RESULT) {

    @SerializedName("senderUid")
    val senderUid: Long = redPacketCreator

    @SerializedName("grabberUid")
    val grabberUid: Long = redPacketGrabber

    /**
     * It is always valid, whatever the ids.
     */
    override fun hasContent(): Boolean = true
}
