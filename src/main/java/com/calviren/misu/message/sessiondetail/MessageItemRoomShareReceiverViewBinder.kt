/*
 * Renders a room-share message received from another party as one row of the message list, like
 * the sender-side binder but without a send-state indicator. Each ViewHolder keeps the last bound
 * item and parsed body for the click handlers wired in init. The roomId given to the binder serves
 * as the user id for both the avatar's profile route and the avatar's user-info load.
 */
package com.calviren.misu.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.message.binding.RoomReceiverItemBinding
import app.message.data.MessageBody
import app.route.Router
import message.MessageTimeFormatter
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.profile.data.UserInfo
import message.MessageListAdapter

class MessageItemRoomShareReceiverViewBinder(private val activity: FragmentActivity, private val roomId: Long) :
        MessageListAdapter<MessageItemRoomShareReceiverViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder : ViewHolder, item : MessageContent) {
        holder.update(item)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(RoomReceiverItemBinding.inflate(layoutInflater, parent, false))
    }

    inner class ViewHolder(binding: RoomReceiverItemBinding) : BindingViewHolder<RoomReceiverItemBinding>(binding) {
        private var parsedBody: MessageBody? = null
        private var message : MessageContent? = null
        init {
            binding.avatarIv.setOnClickListener {
                onAvatarClick(it)
            }
            binding.layoutMsgContent.setOnClickListener {
                onUserIdClick(it)
            }
        }

        /**
         * Opens the profile page with roomId as extra_uid, not with an id taken from the message.
         */
        private fun onAvatarClick(view: View) {
            Router.instance.buildRequest(activity,"/userProfile")
                .withLong("extra_uid", roomId)
                .navigate()
        }

        private fun onUserIdClick(view: View) {
            if (message == null) return
            // Does nothing before the first update; a missing body or invitation id sends 0.
            listener?.onSessionOpen(parsedBody?.invitationId ?: 0L)
        }

        private fun bindAvatar(info : UserInfo?) {
            info?.let {
                binding.avatarIv.setImageUrl(it.url)
            }
        }

        fun update(item : MessageContent) {
            this.message = item
            this.parsedBody = item.parseMessageBody
            // Row 0 has no predecessor, so the first row never shows the time line; a gap of
            // exactly 3600000 also keeps it hidden.
            val lastMessage : MessageContent? = if (adapterPosition > 0) listener?.getMessageAt(adapterPosition - 1) else null
            // Show the time line only if over an hour has passed since lastMessage
            if (lastMessage != null && item.messageTime - lastMessage.messageTime > 3600000) {
                binding.tvTimeLine.visibility = View.VISIBLE
                binding.tvTimeLine.text = MessageTimeFormatter.formatSessionTime(item.messageTime)
            } else {
                binding.tvTimeLine.visibility = View.GONE
            }

            binding.roomAvatarIv.setImageUrl(parsedBody?.url)
            binding.roomNameTv.text = parsedBody?.title
            binding.roomIdTv.text = "ID:" + parsedBody?.invitationId?.toString()
            // bindAvatar ignores a null UserInfo, leaving whatever avatar image was already set.
            listener?.loadUserInfo(roomId) { bindAvatar(it) }
        }
    }
}
