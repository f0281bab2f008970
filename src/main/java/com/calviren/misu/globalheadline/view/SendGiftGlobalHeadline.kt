/*
 * Renders the headline for a gift sent from one user to another. The init block sets gradient text
 * styling once, and each bind then fills in the sender, the first receiver, the gift icon and the
 * count. Sender and receiver are ids that updateUI resolves through the notice's user-info map. A
 * click reports the room, entry source, scene and sender so the listener can open the room.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import app.resource.ResourceUtils
import app.ui.util.setOnThrottledClickDelayed
import app.ui.view.setLinearGradientText
import app.broadcast.data.GiftSendNotify
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.ui.binding2.SendGiftHeadlineBinding
import com.calviren.misu.R
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView
import com.calviren.misu.room.data.JoinRoomFrom

class SendGiftGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = SendGiftHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The multiplier mark and the count both get a two-stop gradient, running from the first color
     * at offset 0 to the second at offset 1. This happens at construction, not on each bind.
     */
    init {
        binding.tvX.setLinearGradientText(
            listOf(
                ResourceUtils.getColor(R.color.color_FFFEFAD8),
                ResourceUtils.getColor(R.color.color_FFFEDEA7)
            ),
            listOf(0f, 1f)
        )
        binding.tvGiftCount.setLinearGradientText(
            listOf(
                ResourceUtils.getColor(R.color.color_FFFEFAD8),
                ResourceUtils.getColor(R.color.color_FFFEDEA7)
            ),
            listOf(0f, 1f)
        )
    }

    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        // Regular gifts and bag gifts share this layout, but clicks for either one are reported as
        // HeadlineType.SendGift.
        if (notify.broadcastUri == HeadlineType.SendGift.uri || notify.broadcastUri == HeadlineType.SendBagGift.uri) {
            updateUI(notify.giftSendNotify)
        }
    }

    fun updateUI(notify: GiftSendNotify?) {
        val safeNotify = notify ?: return
        // notify and safeNotify are the same object here. A sender id missing from the map sets a
        // null avatar and name. A missing receiver, including an empty receivers list, leaves the
        // receiver views unchanged.
        val userInfoMap = notify.notifyUserInfo
        val sender = userInfoMap[notify.sender]
        val receiver = userInfoMap[notify.receivers.getOrNull(0)]
        binding.ivSenderAvatar.setImageUrl(sender?.url)
        binding.tvSenderName.text = sender?.name
        if (receiver != null) {
            binding.ivReceiverAvatar.setImageUrl(receiver.url)
            binding.tvReceiverName.text = receiver.name
        }
        binding.ivGift.setImageUrl(safeNotify.giftIconUrl)
        binding.tvGiftCount.text = "${safeNotify.giftCount}"

        binding.root.setOnThrottledClickDelayed {
            // Unlike the room-opening headlines, this one passes the room id without a positive
            // check, together with the gift scene and sender id.
            headlineOpListener?.onHeadlineClick(HeadlineType.SendGift, Bundle().apply {
                putLong("extra_room_id", safeNotify.roomId)
                putString("extra_enter_room_from", JoinRoomFrom.SEND_GIFT_HEADLINE.from)
                putInt("extra_send_gift_scene", safeNotify.scene)
                putLong("extra_gift_sender", safeNotify.sender)
            })
        }
    }
}
