/*
 * Shows the empty or network-error state for the member list. MultiType calls onCreateViewHolder
 * to inflate the shared error/empty layout, then onBindViewHolder picks an icon and message from
 * the item's type.
 */
package app.room.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.room.binding.CommonListErrorEmptyBinding
import app.room.data.model.MemberListErrorEmptyItem
import com.calviren.misu.R
import com.calviren.misu.room.data.MemberErrorType
import com.drakeet.multitype.ItemViewBinder

class MemberErrorAdapter : ItemViewBinder<MemberListErrorEmptyItem, BindingViewHolder<CommonListErrorEmptyBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<CommonListErrorEmptyBinding>,
        item: MemberListErrorEmptyItem
    ) {
        // Only LIST_EMPTY and NET_ERROR map to an icon and message pair. Any other type leaves
        // emptyErrorView exactly as it was, so a reused holder keeps the state from its previous
        // item.
        when (item.type) {
            MemberErrorType.LIST_EMPTY -> {
                holder.binding.emptyErrorView.showState(R.drawable.commonui_list_empty_ic, R.string.commonui_list_empty)
            }
            MemberErrorType.NET_ERROR -> {
                holder.binding.emptyErrorView.showState(R.drawable.commonui_net_error_ic, R.string.common_net_error)
            }
            else -> {
                //其他
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CommonListErrorEmptyBinding> {
        val binding = CommonListErrorEmptyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
