/*
 * Renders gift chat messages as list rows through the MultiType item binder API:
 * onCreateViewHolder inflates the row and onBindViewHolder hands each message to
 * ViewHolder.update. The holder remembers the message it currently shows, and the click handlers
 * set up once in its constructor read that stored message when they fire. update fills the gift
 * icon and count at once, then starts two member lookups. Their callbacks write to the row only if
 * the holder still shows the same message instance.
 */
package com.calviren.misu.room.chat.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.room.binding.GiftMessageItemBinding
import chat.message.content.ChatMessage
import chat.message.content.GiftMessage
import chat.message.listener.MessageActionListener
import com.drakeet.multitype.ItemViewBinder
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker

class GiftViewBinder(
        val actionListener: MessageActionListener,
        val memberInfoLister: MemberInfoSource,
        val memberRoomRoleListener: MemberRoleChecker
) : ItemViewBinder<ChatMessage, GiftViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) = holder.update(item)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(GiftMessageItemBinding.inflate(inflater, parent, false))

    inner class ViewHolder(binding: GiftMessageItemBinding) : BindingViewHolder<GiftMessageItemBinding>(binding) {
        private var message: ChatMessage? = null

        init {
            // The handler reads the stored message at click time, so setting it once covers every
            // later bind; it does nothing while no gift message is bound.
            binding.memberInfo.avatarClick = {
                (message?.content as? GiftMessage)?.let { actionListener.onAvatarClick(it.senderUid) }
            }
            // The vertical gradient runs from y 0 to the text size measured at creation, so it
            // spans about one line of text, and CLAMP extends the end colours beyond it.
            val shader = LinearGradient(0f, 0f, 0f, binding.giftCount.paint.textSize, Color.parseColor("#ffffee54"), Color.parseColor("#ffffa030"), Shader.TileMode.CLAMP)
            binding.giftCount.paint.shader = shader
            binding.memberInfo.mentionUser = { uid, name -> memberInfoLister.mentionUser(uid, name) }
        }

        fun update(message: ChatMessage) {
            this.message = message
            (message.content as? GiftMessage)?.let {
                binding.giftIcon.setImageUrl(it.gift.iconUrl)
                binding.giftCount.text = "X${it.count}"

                // first() throws if receiverUids is empty, and only the first receiver's name is
                // shown.
                val recId: Long = it.receiverUids.first()
                memberInfoLister.getMemberInfo(recId) { minfo ->
                    if (this@ViewHolder.message === message){
                        binding.sendGiftTo.text = minfo?.name
                    }
                }

                val sendUid: Long = it.senderUid
                memberInfoLister.getMemberInfo(sendUid) { minfo ->
                    if (this@ViewHolder.message === message) {
                        binding.memberInfo.bindMember(minfo, memberRoomRoleListener)
                        // The listener is replaced on each matching result; with no member info a
                        // long press is consumed but does nothing.
                        binding.root.setOnLongClickListener {
                            minfo?.let { info -> memberInfoLister.mentionUser(info.uid, info.name) }
                            true
                        }
                    }
                }
            }
        }
    }
}
