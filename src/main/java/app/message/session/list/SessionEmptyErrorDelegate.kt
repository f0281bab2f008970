/*
 * Shows the session list's empty or error row through MultiType. onCreateViewHolder inflates the
 * binding into a BindingViewHolder. onBindViewHolder then picks the picture and text from the
 * item's type. The list empty and net error cases only call showState. The message empty case also
 * sets the image size and text style first. Any other type falls into the empty else branch, which
 * makes no calls on the view.
 */
package app.message.session.list

import android.view.LayoutInflater
import android.view.ViewGroup

import com.calviren.misu.R
import com.calviren.misu.message.data.MessageListErrorEmptyType as SessionListErrorEmptyType

import app.message.binding.ChatListErrorEmptyBinding
import app.ui.adapter.BindingViewHolder

import com.drakeet.multitype.ItemViewBinder
import j.m.c.h0.session.SessionListErrorEmptyData

class SessionEmptyErrorDelegate :
    ItemViewBinder<SessionListErrorEmptyData, BindingViewHolder<ChatListErrorEmptyBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ChatListErrorEmptyBinding> {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding = ChatListErrorEmptyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ChatListErrorEmptyBinding>,
        item: SessionListErrorEmptyData
    ) {
        // The drawable and string ids come from two R classes, the app one and the message module
        // one, so each id must be taken from the class that defines it.
        when (item.type) {
            SessionListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_session_list_empty_ic,
                    null,
                    com.calviren.misu.message.R.string.message_is_empty
                )
            }
            SessionListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_net_error_ic,
                    null,
                    R.string.common_net_error
                )
            }
            // Size and text style are set before showState, so the content is shown with them.
            SessionListErrorEmptyType.MessageEmpty -> {
                holder.binding.emptyErrorView.setImageSize(147F, 130F)
                holder.binding.emptyErrorView.setErrorTextStyle(
                    19f,
                    14f,
                    com.calviren.misu.message.R.color.color_A0A0A0
                )
                holder.binding.emptyErrorView.showState(
                    R.drawable.img_msg_empty,
                    null,
                    com.calviren.misu.message.R.string.message_chat_list_empty
                )
            }

            else -> {

            }
        }

    }

}
