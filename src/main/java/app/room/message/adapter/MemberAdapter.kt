/*
 * Shows room-entry notifications. Each row shows the entrant's avatar, a nickname with a
 * level-based gradient, a tail-light badge strip and a verified label. onBindViewHolder first
 * fills the row through MemberViewHolder.bind and then wires avatar, name and tail-light taps.
 * Each of those taps passes the entrant's userId to listener.onAvatarClick. A long press mentions
 * the user through memberInfoLister, and role flags are read from memberRoomRoleListener each time
 * a row binds.
 */
package app.room.message.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import app.ui.adapter.BindingViewHolder
import app.level.view.SvipViewHelper
import app.room.binding.EnterNotificationBinding
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker
import chat.message.content.ChatMessage
import chat.message.content.EnterNotificationMessage
import chat.message.listener.MessageActionListener

/**
 *  @desc      进入房间通知
 */
class MemberAdapter(val listener: MessageActionListener, val memberInfoLister:MemberInfoSource, val memberRoomRoleListener: MemberRoleChecker) :
    ItemViewBinder<ChatMessage, MemberAdapter.MemberViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MemberViewHolder {
        return MemberViewHolder(EnterNotificationBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: MemberViewHolder, item: ChatMessage) {
        // The click listeners are replaced on every bind, so a recycled holder always acts on the
        // item it currently shows.
        holder.bind(item)

        holder.binding.avatar.setOnClickListener {
            handleAvatarClick(item, it)
        }
        holder.binding.tvName.setOnClickListener {
            handleNameClick(item, it)
        }
        holder.binding.tailLightView.setOnClickListener {
            handleMoreClick(item, it)
        }
    }

    /**
     * Like the avatar and name handlers, this ignores content that is not EnterNotificationMessage
     * and otherwise opens the entrant through onAvatarClick.
     */
    private fun handleMoreClick(item: ChatMessage, it: View) {
        val content = item.content as? EnterNotificationMessage ?: return
        listener.onAvatarClick(content.userId)
    }

    private fun handleAvatarClick(item: ChatMessage, it: View) {
        val content = item.content as? EnterNotificationMessage ?: return
        listener.onAvatarClick(content.userId)
    }

    private fun handleNameClick(item: ChatMessage, it: View) {
        val content = item.content as? EnterNotificationMessage ?: return
        listener.onAvatarClick(content.userId)
    }

    inner class MemberViewHolder(binding: EnterNotificationBinding) :
        BindingViewHolder<EnterNotificationBinding>(binding) {

        private var message: ChatMessage? = null

        fun bind(message: ChatMessage) {
            this.message = message
            // Non-entry content returns here, after message is stored. The views and long-click
            // listener from the previous bind stay in place.
            val content = message.content as? EnterNotificationMessage ?: return
            binding.avatar.setImageUrl(content.avatarUrl)
            binding.tvName.text = content.nickname
            // The SVIP and VIP levels arrive as Long and are narrowed with toInt before use.
            SvipViewHelper.applyNameGradient(
                content.userSvipLevel.toInt(),
                content.userVipLevel.toInt(),
                binding.tvName
            )
            // Returning true consumes the long press, so no ordinary click follows it.
            binding.root.setOnLongClickListener{
                memberInfoLister.mentionUser(content.userId, content.nickname)
                true
            }
            // Each setter returns the tail-light view, so the calls chain. The role checks run on
            // every bind, so a changed role shows once the row is bound again.
            binding.tailLightView
                .setSvipLevel(content.userSvipLevel.toInt())
                .setLevel(content.level.toInt())
                .setVipLevel(content.userVipLevel.toInt())
                .setMerchantText(content.isMerchant, content.isCurrencySeller)
                .setNameVisible(memberRoomRoleListener.isRoomOwner((content.userId)))
                .setRoomAdmin(memberRoomRoleListener.isRoomAdmin((content.userId)))
                .setBadgeVisible(memberRoomRoleListener.isRoomHost((content.userId)))

            // Any non-zero approvalHost shows the verified label. Setting GONE explicitly keeps a
            // recycled row from keeping VISIBLE from an earlier item.
            if(content.approvalHost == 0){
                binding.tvVerified.visibility = View.GONE
            }else{
                binding.tvVerified.visibility = View.VISIBLE
            }
        }
    }
}
