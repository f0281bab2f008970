/*
 * Shows a gift message row for the user given as userId, in the same flow as the cached-uid gift
 * row: onCreateViewHolder inflates MessageGiftReceiverBinding and onBindViewHolder forwards each
 * MessageContent to ViewHolder.update. update sets the hourly time line, gift icon, price and
 * count, then loads the avatar through the listener. Both the avatar image and the profile route
 * opened on click use the constructor's userId, so every row from one binder instance shows the
 * same user.
 */
package com.calviren.misu.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.profile.data.UserInfo
import app.route.Router
import app.ui.adapter.BindingViewHolder
import message.MessageListAdapter
import message.MessageTimeFormatter
import app.message.binding.MessageGiftReceiverBinding

class MessageItemGiftReceiverViewBinder(

        val activity: FragmentActivity,
        val userId: Long
) : MessageListAdapter<MessageItemGiftReceiverViewBinder.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, item: MessageContent) {

        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(MessageGiftReceiverBinding.inflate(inflater, parent, false))
    }


    /**
     * Inner so the click listener can read the outer activity and userId.
     */
    inner class ViewHolder(binding: MessageGiftReceiverBinding) : BindingViewHolder<MessageGiftReceiverBinding>(binding) {

        init {
            binding.avatar.setOnClickListener {
                Router.buildRequest(activity, "/userProfile")
                        .putExtra("extra_uid", userId)
                        .start()
            }

        }


        /**
         * A null user leaves whatever image the view already holds.
         */
        private fun setAvatar(user: UserInfo?) {
            user?.let {
                binding.avatar.setImageUrl(user.url)
            }
        }


        fun update(messageContent: MessageContent) {

            val messageBody = messageContent.parseMessageBody

            // Fetched through the listener; a missing listener or the first position leaves
            // lastTime null and hides the time line.
            val lastTime = if (adapterPosition > 0) listener?.getMessageAt(adapterPosition - 1) else null
            // Shows the session time only when the gap from the message before it
            // exceeds one hour, for example 90 minutes shows it and 30 minutes hides it.
            if (lastTime != null && messageContent.messageTime - lastTime.messageTime > 60 * 60 * 1000) {
                binding.timeLine.visibility = View.VISIBLE
                binding.timeLine.text = MessageTimeFormatter.formatSessionTime(messageContent.messageTime)
            } else {
                binding.timeLine.visibility = View.GONE
            }

            binding.giftIcon.setImageUrl(messageBody?.giftIcon)
            binding.price.text = messageBody?.giftPrice.toString()
            // The text keeps a trailing space, so a giftCount of 3 shows as "x 3 ".
            binding.giftCount.text = "x ${messageBody?.giftCount} "

            //加载用户信息到头像
            listener?.loadUserInfo(userId) {
                setAvatar(it)
            }

        }


    }


}
