/*
 * Tells DiffUtil how to compare message list items: identity uses MessageContent's equals, and
 * content equality is delegated to MessageContent.areContentsTheSame.
 */
package app.message.list

import androidx.recyclerview.widget.DiffUtil
import com.calviren.misu.message.data.MessageContent

class MessageDiffCallback : DiffUtil.ItemCallback<MessageContent>() {

    override fun areItemsTheSame(oldItem: MessageContent, newItem: MessageContent): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MessageContent, newItem: MessageContent): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
