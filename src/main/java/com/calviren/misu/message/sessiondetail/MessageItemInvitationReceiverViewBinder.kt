/*
 * Shows an incoming invitation as one chat row and turns taps on it into actions. onBindViewHolder
 * passes each MessageContent to ViewHolder.bind, which fills the time line, image, text and button
 * labels from the parsed MessageBody and asks the listener for user info to set the avatar. The
 * holder keeps the last bound message and body, so the accept and check handlers act on the row
 * currently shown.
 */
package com.calviren.misu.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.resource.ResourceUtils
import app.route.Router
import app.ui.adapter.BindingViewHolder
import message.MessageListAdapter
import message.MessageTimeFormatter
import app.message.data.MessageBody
import app.message.binding.InvitationReceiverItemBinding
import app.navigation.Router as PageNavigator
import com.calviren.misu.R
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.profile.data.UserInfo

/**
 * userId is used both for the profile opened by an avatar tap and for the user info loaded into
 * the avatar.
 */
class MessageItemInvitationReceiverViewBinder(
    private val activity: FragmentActivity,
    private val userId: Long
) : MessageListAdapter<MessageItemInvitationReceiverViewBinder.ViewHolder>() {
    inner class ViewHolder(binding: InvitationReceiverItemBinding) :
        BindingViewHolder<InvitationReceiverItemBinding>(binding) {
        internal var message: MessageContent? = null
        private var messageBody: MessageBody? = null

        init {
            binding.avatar.setOnClickListener {
                onClick(it)
            }

            binding.acceptButton.setOnClickListener {
                onAccept(it)
            }
        }


        private fun onClick(view: View) {
            Router.build(activity, "/userProfile")
                .withParam("extra_uid", userId)
                .open()
        }

        /**
         * Does nothing until bind has set message; otherwise hands it to the listener's
         * onMessageLongClick with the ACCEPT status code.
         */
        private fun onAccept(view: View) {
            message?.let {
                listener?.onMessageLongClick(
                    it,
                    MessageInvitationHandleType.ACCEPT.status
                )
            }
        }

        /**
         * Opens details for the invitationId of the last bound body, converted to Long; a null
         * body or id opens nothing.
         */
        private fun onCheck(view: View) {
            messageBody?.invitationId?.let {
                PageNavigator.openDetails(activity, it.toLong())
            }
        }

        fun bind(item: MessageContent) {
            message = item
            val messageBody = item.parseMessageBody
            this.messageBody = messageBody
            // Row 0, or a holder without an adapter position, gets null here, which hides the time
            // line below.
            val previous = if (adapterPosition > 0) listener?.getMessageAt(adapterPosition - 1) else null

            // The time line is shown when more than an hour lies between the two messages
            if (previous != null && item.messageTime - previous.messageTime > 60 * 60 * 1000L) {
                binding.timeLine.visibility = View.VISIBLE
                binding.timeLine.text = MessageTimeFormatter.formatSessionTime(item.messageTime)
            } else {
                binding.timeLine.visibility = View.GONE
            }

            binding.checkButton.setOnClickListener {
                onCheck(it)
            }
            binding.family.setImageUrl(messageBody?.imageUrl)
            binding.joinFamily.text = messageBody?.content
            binding.acceptButton.text = ResourceUtils.getString(R.string.common_accept)
            binding.checkButton.text = ResourceUtils.getString(R.string.common_check)

            // A null UserInfo leaves the avatar image as it was.
            listener?.loadUserInfo(userId) {
                onLoad(it)
            }
        }

        private fun onLoad(it: UserInfo?) {
            bindAvatar(it)
        }

        fun bindAvatar(it: UserInfo?) {
            it?.run {
                binding.avatar.setImageUrl(url)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = InvitationReceiverItemBinding.inflate(inflater, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: MessageContent
    ) {
        holder.bind(item)
    }
}
