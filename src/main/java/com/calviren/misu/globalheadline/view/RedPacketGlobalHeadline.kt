/*
 * Renders the headline for a red packet sent in a room. bindHeadline passes the queue notice on
 * only for the SendRedPacket uri. updateUI shows the sender of the first queued packet and sets a
 * click that opens the room, tagged with the red-packet entry source.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.util.setOnThrottledClickDelayed
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.ui.binding2.RedPacketHeadlineBinding
import app.game.data.RoomRedPacketQueueNotify
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView
import com.calviren.misu.room.data.JoinRoomFrom

class RedPacketGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = RedPacketHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == HeadlineType.SendRedPacket.uri) {
            updateUI(notify.roomRedPacketQueueNotify)
        }
    }

    fun updateUI(roomRedPacketQueueNotify: RoomRedPacketQueueNotify?) {
        val notify = roomRedPacketQueueNotify ?: return
        // Only the first packet is shown. With an empty list, the avatar and name keep whatever
        // they last displayed.
        notify.redPackets.getOrNull(0)?.let {
            binding.ivAvatar.setImageUrl(it.senderAvatar)
            binding.tvName.text = it.senderName
        }
        binding.root.setOnThrottledClickDelayed {
            // A roomId of 0 or less swallows the click; otherwise the Bundle carries the room id
            // and the entry source.
            if (notify.roomId > 0L) {
                headlineOpListener?.onHeadlineClick(HeadlineType.SendRedPacket, Bundle().apply {
                    putLong("extra_room_id", notify.roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.RED_PACKET_HEADLINE.from)
                })
            }
        }
    }
}
