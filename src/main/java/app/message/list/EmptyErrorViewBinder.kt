/*
 * Shows the empty or error state row of the message list: the item's MessageListErrorEmptyType
 * picks which icon and text the emptyErrorView shows, and the MessageEmpty case also resizes the
 * image and restyles the text before it shows its state.
 */
package app.message.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.message.binding.ChatListErrorEmptyBinding
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.R
import com.calviren.misu.message.data.MessageEmptyContent
import com.calviren.misu.message.data.MessageListErrorEmptyType

class EmptyErrorViewBinder : ItemViewBinder<MessageEmptyContent, BindingViewHolder<ChatListErrorEmptyBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ChatListErrorEmptyBinding>, item: MessageEmptyContent) {
        // ListEmpty and NetError only call showState; any other type falls into the empty else
        // branch and leaves the view as it was last bound.
        when (item.type) {
            MessageListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_session_list_empty_ic,
                    com.calviren.misu.message.R.string.message_is_empty
                )
            }
            MessageListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_net_error_ic,
                    R.string.common_net_error
                )
            }
            MessageListErrorEmptyType.MessageEmpty -> {
                // Image size and text style are set only in this branch, and before showState; the
                // other branches set neither.
                holder.binding.emptyErrorView.setImageSize(147F, 130F)
                holder.binding.emptyErrorView.setErrorTextStyle(
                    19f,
                    14f,
                    com.calviren.misu.message.R.color.color_A0A0A0
                )
                holder.binding.emptyErrorView.showState(
                    R.drawable.img_msg_empty,
                    com.calviren.misu.message.R.string.message_chat_list_empty
                )
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ChatListErrorEmptyBinding> {
        // Inflated without attaching; the RecyclerView attaches the holder's view itself.
        return BindingViewHolder(ChatListErrorEmptyBinding.inflate(inflater, parent, false))
    }
}
