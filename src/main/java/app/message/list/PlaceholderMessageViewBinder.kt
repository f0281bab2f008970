/*
 * Shows a fixed row for a message using the MessageItemMessageLimitBinding layout; bindItem sets
 * nothing, so every row of this type shows the layout exactly as inflated, whatever the item.
 */
package app.message.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import message.MessageListAdapter
import app.message.binding.MessageItemMessageLimitBinding
import com.calviren.misu.message.data.MessageContent

class PlaceholderMessageViewBinder : MessageListAdapter<PlaceholderMessageViewBinder.PlaceholderHolder>() {
    inner class PlaceholderHolder(binding: MessageItemMessageLimitBinding)
        : BindingViewHolder<MessageItemMessageLimitBinding>(binding) {

        fun bindItem(item: MessageContent) {

        }
    }

    override fun onBindViewHolder(holder: PlaceholderHolder, item: MessageContent) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlaceholderHolder {
        // Inflated without attaching to the parent; the RecyclerView attaches the row itself.
        val binding = MessageItemMessageLimitBinding.inflate(inflater, parent, false)
        return PlaceholderHolder(binding)
    }
}
