/*
 * Shows an invitation row tied to the uid cached in AppPref, with a send-state indicator that can
 * trigger a resend. update stores the MessageContent and its parsed body in holder fields, so the
 * msgState click listener, set once in init, always acts on the message bound last. The same pass
 * sets the hourly time line, picks the sending or failed drawable by sendStatus, fills the image
 * and text from the body, and loads the avatar through the listener. The two drawables are lazy
 * adapter properties shared by all holders.
 */
package com.calviren.misu.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.message.R
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.profile.data.UserInfo
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.resource.ResourceUtils
import message.MessageListAdapter
import message.MessageTimeFormatter
import app.message.binding.InvitationMineItemBinding
import app.message.data.MessageBody

class MessageItemInvitationMineViewBinder(private val activity: FragmentActivity) : MessageListAdapter<MessageItemInvitationMineViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MessageContent) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(InvitationMineItemBinding.inflate(inflater, parent, false))
    }


    inner class ViewHolder(binding: InvitationMineItemBinding) : BindingViewHolder<InvitationMineItemBinding>(binding) {

        /**
         * Null until the first update; a click on msgState before that does nothing.
         */
        private var message: MessageContent? = null
        private var messageBody: MessageBody? = null

        init {
            binding.avatar.setOnClickListener {
                Router.buildRequest(activity, "/userProfile")
                        .putExtra("extra_uid", AppPref.cachedUid)
                        .start()
            }

            // The listener does not check sendStatus; any click while msgState is visible passes
            // the bound message to onResendClick.
            binding.msgState.setOnClickListener{

                message?.let {
                    listener?.onResendClick(it)
                }

            }
        }


        private fun setAvatar(user: UserInfo?) {
            user?.let {
                binding.avatar.setImageUrl(user.url)
            }

        }


        fun update(messageContent: MessageContent) {

            this.message = messageContent
            this.messageBody = messageContent.parseMessageBody



            val lastTime = if (adapterPosition > 0) listener?.getMessageAt(adapterPosition - 1) else null

            // The time line appears only when this message is more than 3,600,000 ms after the one
            // before it; otherwise, or with no listener, it is hidden.
            if (lastTime != null && messageContent.messageTime - lastTime.messageTime > 60 * 60 * 1000) {
                binding.timeLine.visibility = View.VISIBLE
                binding.timeLine.text = MessageTimeFormatter.formatSessionTime(messageContent.messageTime)
            } else {
                binding.timeLine.visibility = View.GONE
            }

            // Status 1 shows the sending drawable, 2 the failed one, and any other value hides the
            // indicator. Each drawable is set as both the indeterminate and the progress drawable,
            // so the ProgressBar shows it in either mode.
            when (messageContent.sendStatus) {
                // sending
                1 -> {
                    binding.msgState.visibility = View.VISIBLE
                    binding.msgState.indeterminateDrawable = drawableSending
                    binding.msgState.progressDrawable = drawableSending
                }
                // failed
                2 -> {
                    binding.msgState.indeterminateDrawable = drawableFailed
                    binding.msgState.progressDrawable = drawableFailed
                    binding.msgState.visibility = View.VISIBLE
                }
                else -> {
                    binding.msgState.visibility = View.GONE
                }

            }


            binding.family.setImageUrl(messageBody?.imageUrl)
            binding.joinFamily.text = messageBody?.content



            listener?.loadUserInfo(AppPref.cachedUid) {
                setAvatar(it)
            }

        }


    }

    /**
     * Loaded on first access, then the same Drawable instance is reused by every holder of this
     * adapter.
     */
    private val drawableSending by lazy {
        ResourceUtils.getDrawable(R.drawable.message_send_loading_drawable)

    }
    private val drawableFailed by lazy {
        ResourceUtils.getDrawable(R.drawable.message_send_failed_ic)

    }


}
