/*
 * Inflates an UnknownMessageBinding row for every item it receives and binds no message data to
 * it, so each such item shows the layout exactly as inflated.
 */
package app.room.message.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import app.ui.adapter.BindingViewHolder
import app.room.binding.UnknownMessageBinding
import chat.message.content.ChatMessage
import chat.message.listener.ChatItemTag

/**
 *  @desc       占位item
 */
class PlaceholderAdapter(private val listener: ChatItemTag) : ItemViewBinder<ChatMessage, BindingViewHolder<UnknownMessageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<UnknownMessageBinding> {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return BindingViewHolder(UnknownMessageBinding.inflate(inflater, parent, false))
    }

    /**
     * Since no view is touched here, recycled holders need no reset and every item looks the same.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<UnknownMessageBinding>, item: ChatMessage) {
        // Placeholder items have nothing to bind.
    }
}
