/*
 * Renders chat rows that report one user grabbing another user's red packet. update runs three
 * member lookups: the sender's name with a level-based gradient, the grabber's name turned into a
 * clickable link inside a formatted sentence, and the sender's member block with a long-press
 * mention. Each callback checks that the holder still shows the message before touching the views.
 * onBindViewHolder calls update, then sets the name click and mention handlers again on every
 * bind.
 */
package com.calviren.misu.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.widget.LinkColorSpan
import app.ui.util.SpanUtils
import app.level.view.SvipViewHelper
import app.room.binding.GrabRedPacketResultBinding
import chat.message.content.ChatMessage
import chat.message.content.GrabRedPacketResultMessage
import chat.message.listener.MessageActionListener
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker
import com.calviren.misu.R
import com.drakeet.multitype.ItemViewBinder

class GrabRedPacketResultViewBinder(
        val actionListener: MessageActionListener,
        val memberInfoLister: MemberInfoSource, val memberRoomRoleListener: MemberRoleChecker
) : ItemViewBinder<ChatMessage, GrabRedPacketResultViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
        // The listener captures this bind's item, so it is set again each time the row is
        // recycled.
        holder.binding.tvName.setOnClickListener {
            (item.content as? GrabRedPacketResultMessage)?.let {
                actionListener.onAvatarClick(it.senderUid)
            }
        }
        holder.binding.memberInfoView.mentionUser = { uid, name -> memberInfoLister.mentionUser(uid, name) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(GrabRedPacketResultBinding.inflate(inflater, parent, false))

    inner class ViewHolder(binding: GrabRedPacketResultBinding) : BindingViewHolder<GrabRedPacketResultBinding>(binding) {
        private var message: ChatMessage? = null

        fun update(message: ChatMessage) {
            this.message = message
            // Other content types return before any view is changed.
            val content = message.content as? GrabRedPacketResultMessage ?: return

            memberInfoLister.getMemberInfo(content.senderUid) {
                if (this@ViewHolder.message !== message) return@getMemberInfo
                binding.tvName.text = it?.name ?: ""
                // Missing member info counts as level 0 for both SVIP and VIP.
                val svipLevel = it?.svipLevel ?: 0
                val vipLevel = it?.vipLevel ?: 0
                SvipViewHelper.applyNameGradient(svipLevel, vipLevel, binding.tvName)
            }
            // Without LinkMovementMethod, taps never reach the clickable span built below.
            binding.grabRedPacketTv.movementMethod = LinkMovementMethod.getInstance()
            // Clearing first stops the previous row's sentence from showing while the lookup is
            // pending.
            binding.grabRedPacketTv.text = ""
            memberInfoLister.getMemberInfo(content.grabberUid) {
                if (this@ViewHolder.message !== message) return@getMemberInfo
                // With no grabber name the lookup returns early and the text stays empty, as it
                // was cleared before the lookup.
                val grabberName = it?.name ?: return@getMemberInfo
                val grabText = ResourceUtils.formatString(com.calviren.misu.room.R.string.room_grab_red_packet, grabberName)
                val spanBuilder = SpannableStringBuilder(grabText)
                // indexOf finds the first match. For example, with grabText "Ann got it" and name
                // "Ann", the span covers 0 to 3. If the name is absent, linkStart is -1 and the
                // bounds are passed on as they are.
                val linkStart = grabText.indexOf(grabberName)
                val linkEnd = linkStart + grabberName.length
                SpanUtils.setSpanSafely(spanBuilder, object : LinkColorSpan(R.color.color_FFFED47B) {
                    // super.onClick runs first, then the grabber's profile opens.
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        actionListener.onAvatarClick(content.grabberUid)
                    }
                }, linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.grabRedPacketTv.text = spanBuilder
            }

            binding.memberInfoView.avatarClick = {
                (message.content as? GrabRedPacketResultMessage)?.let {
                    actionListener.onAvatarClick(it.senderUid)
                }
            }

            val sendUid: Long = (message.content as? GrabRedPacketResultMessage)?.senderUid ?: 0
            memberInfoLister.getMemberInfo(sendUid) { minfo ->
                if (sendUid == (this@ViewHolder.message?.content as? GrabRedPacketResultMessage)?.senderUid) {
                    binding.memberInfoView.bindMember(minfo, memberRoomRoleListener)
                    binding.root.setOnLongClickListener {
                        minfo?.let { info -> memberInfoLister.mentionUser(info.uid, info.name) }
                        true
                    }
                }
            }
        }
    }
}
