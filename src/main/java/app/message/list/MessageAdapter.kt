/*
 * Lists official one-to-one messages as image-and-text cards, using one view holder type. Each
 * holder remembers the message it last bound. Its button listener is set once at creation and
 * opens that message's URL through Router with the adapter's activity. A time line appears above a
 * card only when the card is more than an hour after the previous row, which is fetched through
 * listener.
 */
package app.message.list

import android.text.format.DateUtils.HOUR_IN_MILLIS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.message.binding.MessageImageTextBinding
import app.navigation.Router
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.message.R
import com.calviren.misu.message.data.MessageContent
import message.MessageListAdapter
import message.MessageTimeFormatter

class MessageAdapter(val activity: FragmentActivity) :
    MessageListAdapter<MessageAdapter.MessageViewHolder>() {

    override fun onBindViewHolder(holder: MessageViewHolder, item: MessageContent) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MessageViewHolder {
        return MessageViewHolder(MessageImageTextBinding.inflate(inflater, parent, false))
    }

    /**
     * 官方一对一消息holder
     */
    inner class MessageViewHolder(binding: MessageImageTextBinding) :
        BindingViewHolder<MessageImageTextBinding>(binding) {

        /**
         * Replaced on every bind, so a recycled holder's button opens the URL of its current item.
         * Before the first bind it is null, and a click does nothing.
         */
        private var message: MessageContent? = null

        init {
            binding.button.setOnClickListener {
                // A missing parsed body or url makes the click a no-op.
                message?.parseMessageBody?.url?.also { url ->
                    Router.openUrl(activity, url)
                }
            }
        }

        fun bind(item: MessageContent) {
            this.message = item
            val body = item.parseMessageBody
            // Compares with the message before this one; the first row has none.
            val previousMessage = if (adapterPosition > 0) listener?.getMessageAt(adapterPosition - 1) else null
            // The gap must be strictly greater than one hour. Rows at 10:00:00 and 11:00:00 differ
            // by exactly HOUR_IN_MILLIS, so the line stays hidden; at 11:00:01 it shows. The first
            // row, or a null previous message, also hides it.
            if (previousMessage != null && item.messageTime - previousMessage.messageTime > HOUR_IN_MILLIS) {
                binding.timeLine.visibility = View.VISIBLE
                binding.timeLine.text = MessageTimeFormatter.formatSessionTime(item.messageTime)
            } else {
                // Set explicitly so that a recycled holder which showed a time line doesn't keep
                // it.
                binding.timeLine.visibility = View.GONE
            }
            binding.avatar.setActualImageResource(R.drawable.message_official_ic)
            // Empty strings replace missing parts, so recycled views don't keep the old title or
            // content.
            binding.title.text = body?.title ?: ""
            binding.content.text = body?.content ?: ""
            binding.roundedImage.setImageUrl(body?.imageUrl)
            // Falls back to the raw url when urlDesc is null; if both are null the button text is
            // empty.
            binding.button.text = body?.urlDesc ?: body?.url
        }
    }

}
