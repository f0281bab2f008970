/*
 * Shows a global headline for a bag item sent from one user to another, with both users' avatars
 * and names, the item icon and the count. The host calls bindHeadline with any broadcast, and only
 * the SendBagGood uri reaches updateUI. updateUI fills the views and installs a throttled click
 * that reports the headline to headlineOpListener with the entry source and the sender's uid. The
 * gradient on the "x" and count texts is applied once at construction, not on each bind.
 */
package com.calviren.misu.globalheadline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.broadcast.data.GoodsSendNotify
import app.ui.view.setLinearGradientText
import app.resource.ResourceUtils
import app.ui.binding2.SendGiftHeadlineBinding
import app.ui.util.setOnThrottledClickDelayed
import com.calviren.misu.R
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView
import com.calviren.misu.room.data.JoinRoomFrom

/**
 * @DESCRIPTION: 包裹物品礼物通知头条
 */
class BagGoodGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view as soon as the
     * view is built.
     */
    private val binding = SendGiftHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The gradient runs across the text from position 0 at the start color to 1 at the end
        // color.
        binding.tvX.setLinearGradientText(
            listOf(
                ResourceUtils.getColor(R.color.color_FFFEFAD8), //起始色值
                ResourceUtils.getColor(R.color.color_FFFEDEA7), //结束色值
            ),
            listOf(
                0F, // 起始色值位置
                1F, // 结束色值位置
            )
        )
        binding.tvGiftCount.setLinearGradientText(
            listOf(
                ResourceUtils.getColor(R.color.color_FFFEFAD8), //起始色值
                ResourceUtils.getColor(R.color.color_FFFEDEA7), //结束色值
            ),
            listOf(
                0F, // 起始色值位置
                1F, // 结束色值位置
            )
        )
    }

    /**
     * Broadcasts of any other uri are ignored, leaving whatever was shown before.
     */
    override fun bindHeadline(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == HeadlineType.SendBagGood.uri) {
            updateUI(notify.goodsSendNotify)
        }
    }

    private fun updateUI(sendNotify: GoodsSendNotify?) {
        // A matching uri with no goods payload changes nothing.
        sendNotify ?: return
        val senderInfo = sendNotify.sender
        val receiverInfo = sendNotify.receiver
        binding.ivSenderAvatar.setImageUrl(senderInfo.url)
        binding.tvSenderName.text = senderInfo.name
        binding.ivReceiverAvatar.setImageUrl(receiverInfo.url)
        binding.tvReceiverName.text = receiverInfo.name
        binding.ivGift.setImageUrl(sendNotify.goodsIconUrl)
        binding.tvGiftCount.text = sendNotify.goodsCount.toString()
        // The lambda captures this sendNotify, so the uid it sends comes from this bind. With no
        // listener set, the click does nothing.
        binding.root.setOnThrottledClickDelayed { //点击事件
            headlineOpListener?.onHeadlineClick(
                headlineType = HeadlineType.SendBagGood,
                extras = Bundle().apply {
                    putString(
                        "extra_enter_room_from",
                        JoinRoomFrom.SEND_GIFT_HEADLINE.from
                    )
                    putLong(
                        "extra_gift_sender",
                        sendNotify.sender.uid,
                    )
                }
            )
        }
    }
}
