/*
 * Renders the placeholder row of the find-me list, choosing an icon and a message for the shared
 * empty/error view from the item's error type.
 */
package room.findme.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.CommonListErrorEmptyBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.R
import com.calviren.misu.room.findme.data.FindMeErrorType
import room.findme.data.FindMeListErrorEmptyItem

class FindMeErrorAdapter : ItemViewBinder<FindMeListErrorEmptyItem, BindingViewHolder<CommonListErrorEmptyBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<CommonListErrorEmptyBinding>,
        item: FindMeListErrorEmptyItem
    ) {
        // Only LIST_EMPTY and NET_ERROR set a state; any other type leaves the view as inflated
        // or, on a reused holder, as it was last bound.
        when(item.type) {
            FindMeErrorType.LIST_EMPTY -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_list_empty_ic,
                    R.string.commonui_list_empty
                )
            }
            FindMeErrorType.NET_ERROR -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_net_error_ic,
                    R.string.common_net_error
                )
            }
            else -> {

            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CommonListErrorEmptyBinding> {
        // attachToParent is false because the RecyclerView adds the view itself.
        return BindingViewHolder(CommonListErrorEmptyBinding.inflate(inflater, parent, false))
    }
}
