/*
 * Renders a room-share message sent by the current user as one row of the message list. The binder
 * inflates a RoomMineItemBinding for each row and passes every MessageContent to its ViewHolder.
 * The holder keeps the item and its parsed body, so the click handlers wired once in init act on
 * whatever was bound last. Rows fetch the previous item and the user info through the adapter's
 * listener. The send-state indicator also works as a resend button.
 */
package com.calviren.misu.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.message.binding.RoomMineItemBinding
import app.message.data.MessageBody
import app.route.Router
import message.MessageTimeFormatter
import com.calviren.frame.storage.sp.AppPref
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.message.R
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.profile.data.UserInfo
import app.resource.ResourceUtils
import message.MessageListAdapter

class MessageItemRoomShareMineViewBinder(private val activity: FragmentActivity) :
        MessageListAdapter<MessageItemRoomShareMineViewBinder.ViewHolder>() {
    /**
     * Created on first use and then shared by every holder of this binder, so each state reuses
     * one drawable instead of loading a new one per row.
     */
    private val drawableSending by lazy {
        ResourceUtils.getDrawable(R.drawable.message_send_loading_drawable)
    }
    private val drawableFailed by lazy {
        ResourceUtils.getDrawable(R.drawable.message_send_failed_ic)
    }

    override fun onBindViewHolder(holder : ViewHolder, item : MessageContent) {
        holder.update(item)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(RoomMineItemBinding.inflate(layoutInflater, parent, false))
    }

    inner class ViewHolder(binding: RoomMineItemBinding) : BindingViewHolder<RoomMineItemBinding>(binding) {
        private var message : MessageContent? = null
        private var parsedBody: MessageBody? = null

        init {
            binding.avatarIv.setOnClickListener {
                onAvatarClick(it)
            }

            binding.pbMsgState.setOnClickListener {
                onMessageClick(it)
            }

            binding.layoutMsgContent.setOnClickListener {
                onUserIdClick(it)
            }
        }

        private fun onAvatarClick(view: View) {
            Router.instance.buildRequest(activity,"/userProfile")
                .withLong("extra_uid",AppPref.cachedUid)
                .navigate()
        }

        /**
         * Taps reach the listener only after update has stored a message; the handler does not
         * check sendStatus itself.
         */
        private fun onMessageClick(view: View) {
            message?.let {
                listener?.onResendClick(it)
            }
        }

        private fun onUserIdClick(view: View) {
            if (message == null) return
            // A body without a parsed invitation id still opens a session, with 0 as the id.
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
            // The time line is shown only when this message is more than an hour newer than the
            // message before it. With no listener or a null result, the
            // line stays hidden.
            val lastMessage : MessageContent? = if (adapterPosition > 0) listener?.getMessageAt(adapterPosition - 1) else null
            // Show the time line only if over an hour has passed since lastMessage
            if (lastMessage != null && item.messageTime - lastMessage.messageTime > 3600000) {
                binding.tvTimeLine.visibility = View.VISIBLE
                binding.tvTimeLine.text = MessageTimeFormatter.formatSessionTime(item.messageTime)
            } else {
                binding.tvTimeLine.visibility = View.GONE
            }
            // Status 1 shows the sending drawable, 2 the failed one, and any other value hides the
            // indicator. Both drawable slots are set so the bar shows the same image in either
            // mode.
            when (item.sendStatus) {
                1 -> {
                    binding.pbMsgState.visibility = View.VISIBLE
                    binding.pbMsgState.indeterminateDrawable = drawableSending
                    binding.pbMsgState.progressDrawable = drawableSending
                }
                2 -> {
                    binding.pbMsgState.indeterminateDrawable = drawableFailed
                    binding.pbMsgState.progressDrawable = drawableFailed
                    binding.pbMsgState.visibility = View.VISIBLE
                }
                else -> {
                    binding.pbMsgState.visibility = View.GONE
                }
            }

            binding.roomAvatarIv.setImageUrl(parsedBody?.url)
            binding.roomNameTv.text = parsedBody?.title
            // For invitationId 12345 the label reads ID:12345.
            binding.roomIdTv.text = "ID:" + parsedBody?.invitationId?.toString()
            // The avatar always shows the cached user id's info; bindAvatar ignores a null result,
            // leaving the image already set.
            listener?.loadUserInfo(AppPref.cachedUid) { bindAvatar(it) }
        }
    }
}
