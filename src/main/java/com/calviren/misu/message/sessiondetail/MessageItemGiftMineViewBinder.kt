/*
 * Shows a gift message row tied to the uid cached in AppPref: onCreateViewHolder inflates
 * MessageGiftMineBinding and onBindViewHolder hands each MessageContent to ViewHolder.update.
 * update reads the parsed body for gift icon, price and count, compares the message time with the
 * previous item fetched through the adapter's listener to decide on the time line, then asks the
 * listener for user info to fill the avatar. The avatar click, set once per holder in init, opens
 * "/userProfile" with the same cached uid.
 */
package com.calviren.misu.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.profile.data.UserInfo
import app.route.Router
import app.ui.adapter.BindingViewHolder
import message.MessageListAdapter
import message.MessageTimeFormatter
import app.message.binding.MessageGiftMineBinding

class MessageItemGiftMineViewBinder(val activity: FragmentActivity, val userId: Long) : MessageListAdapter<MessageItemGiftMineViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MessageContent) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(MessageGiftMineBinding.inflate(inflater, parent, false))
    }


    inner class ViewHolder(binding: MessageGiftMineBinding) : BindingViewHolder<MessageGiftMineBinding>(binding) {

        init {
            binding.avatar.setOnClickListener {
                Router.buildRequest(activity, "/userProfile")
                        .putExtra("extra_uid", AppPref.cachedUid)
                        .start()
            }

        }


        private fun setAvatar(user: UserInfo?) {
            user?.let {
                binding.avatar.setImageUrl(user.url)
            }
        }


        fun update(messageContent: MessageContent) {

            val messageBody = messageContent.parseMessageBody

            // Position 0 has no item before it, so the first row never shows a time line.
            val lastTime = if (adapterPosition > 0) listener?.getMessageAt(adapterPosition - 1) else null

            // The time line shows only when this message is more than one hour (3,600,000 ms)
            // after the one before it; with no listener or no message there, it
            // stays hidden.
            if (lastTime != null && messageContent.messageTime - lastTime.messageTime > 60 * 60 * 1000) {
                binding.timeLine.visibility = View.VISIBLE
                binding.timeLine.text = MessageTimeFormatter.formatSessionTime(messageContent.messageTime)
            } else {
                binding.timeLine.visibility = View.GONE
            }


            binding.giftIcon.setImageUrl(messageBody?.giftIcon)
            // With a null body the safe call yields null, and toString on it puts the text "null"
            // in the field; the count below likewise reads "x null ".
            binding.price.text = messageBody?.giftPrice.toString()
            binding.giftCount.text = "x ${messageBody?.giftCount} "

            // The avatar changes only when the callback delivers a non-null user, so a recycled
            // holder keeps its earlier image until then.
            listener?.loadUserInfo(AppPref.cachedUid) {
                setAvatar(it)
            }

        }


    }


}
