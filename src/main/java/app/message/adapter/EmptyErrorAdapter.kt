/*
 * MultiType binder that shows a SendMessageEmptyItem as a CommonEmptyErrorView inside an inflated
 * MessageSendEmptyBinding, choosing the state from the item's type.
 */
package app.message.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.message.binding.MessageSendEmptyBinding
import j.m.c.h0.session.SendMessageEmptyItem
import app.ui.adapter.BindingViewHolder
import com.calviren.frame.commonui.widget.CommonEmptyErrorView
import com.calviren.misu.R
import com.calviren.misu.message.data.SendMessageEmptyErrorType
import com.drakeet.multitype.ItemViewBinder

class EmptyErrorAdapter :
    ItemViewBinder<SendMessageEmptyItem, BindingViewHolder<MessageSendEmptyBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<MessageSendEmptyBinding>,
        item: SendMessageEmptyItem
    ) {
        when (item.type) {
            // ListEmpty and NetError share one state, so a network failure shows the same
            // people-empty icon and list-empty text. Any other type leaves the view untouched, and
            // a recycled holder keeps whatever it showed before.
            SendMessageEmptyErrorType.ListEmpty, SendMessageEmptyErrorType.NetError -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_people_empty_ic,
                    null,
                    R.string.commonui_list_empty
                )
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageSendEmptyBinding> {
        // attachToParent is false because the RecyclerView adds the item view itself; attaching it
        // here would make RecyclerView throw when it adds a child that already has a parent.
        return BindingViewHolder(MessageSendEmptyBinding.inflate(inflater, parent, false))
    }
}
