/*
 * Renders a chat-list row for a gift sent from the bag: gift icon, an "X" count drawn with a
 * vertical gradient, the recipient's name and the sender's member info. The binder inflates one
 * ViewHolder per row and passes each bound message to update. update stores the message and starts
 * two asynchronous member lookups. Each callback writes to the views only if the holder still
 * shows that same message, because a recycled holder can be rebound while a lookup is pending.
 */
package com.calviren.misu.room.chat.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import chat.message.listener.MessageActionListener
import chat.message.content.BagGiftMessage
import chat.message.content.ChatMessage
import app.room.binding.GiftMessageItemBinding
import com.drakeet.multitype.ItemViewBinder
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker

/**
 * 背包礼物item 数据
 */
class BagGiftViewBinder(
    val actionListener: MessageActionListener,
    val memberInfoLister: MemberInfoSource,
    val memberRoomRoleListener: MemberRoleChecker
) : ItemViewBinder<ChatMessage, BagGiftViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = GiftMessageItemBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    inner class ViewHolder(binding: GiftMessageItemBinding) :
        BindingViewHolder<GiftMessageItemBinding>(binding) {

        /**
         * Message from the latest update call; the avatar click reads it, and lookup callbacks
         * compare against it by reference.
         */
        private var message: ChatMessage? = null

        init {
            binding.memberInfo.avatarClick = {
                message?.also { actionListener.onAvatarClick(it.senderUid) }
            }
            // Built once per holder: the gradient spans from y=0 to the current text size, so it
            // covers one text height top to bottom, and CLAMP repeats the end colours beyond it.
            val gradient = LinearGradient(
                0f,
                0f,
                0f,
                binding.giftCount.paint.textSize,
                Color.parseColor("#ffffee54"),
                Color.parseColor("#ffffa030"),
                Shader.TileMode.CLAMP
            )
            binding.giftCount.paint.shader = gradient

            binding.memberInfo.mentionUser = { uid: Long, name: String ->
                memberInfoLister.mentionUser(uid, name)
            }
        }

        fun update(message: ChatMessage) {
            this.message = message
            // The message is stored before the type check, so even non-gift content makes pending
            // callbacks from an earlier bind stop applying.
            val content = (message.content as? BagGiftMessage) ?: return

            binding.giftIcon.setImageUrl(content.gift.pic)
            binding.giftCount.text = "X${content.count}"

            // 收取礼物的人
            val recId = content.recUids.last()
            memberInfoLister.getMemberInfo(recId) {
                // Reference check, so a result that arrives after the holder was rebound, even to
                // an equal message, is dropped.
                if (this@ViewHolder.message === message) {
                    binding.sendGiftTo.text = it?.name
                }
            }

            //赠送礼物的人
            val sendUid = content.sendUid
            memberInfoLister.getMemberInfo(sendUid) {
                if (this@ViewHolder.message !== message) return@getMemberInfo
                binding.memberInfo.bindMember(it, memberRoomRoleListener)

                // Replaced on every bind and tied to this message's sender; a null member still
                // consumes the long press without mentioning anyone.
                binding.root.setOnLongClickListener { _ ->
                    if (null != it) {
                        memberInfoLister.mentionUser(it.uid, it.name)
                    }
                    true
                }
            }


        }

    }


}
