/*
 * Renders the store list's placeholder row, binding StoreListErrorEmptyData items to a shared
 * empty/error layout. The multitype library calls onCreateViewHolder once per recycled holder and
 * onBindViewHolder for each item, which picks the icon and subtitle from the item's emptyType.
 */
package app.store.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.R
import com.calviren.misu.store.data.StoreListErrorEmptyType
import com.drakeet.multitype.ItemViewBinder
import app.room.binding.CommonListErrorEmptyBinding
import store.goods.model.StoreListErrorEmptyData

/**
 * Registered for StoreListErrorEmptyData items, so each such item in the list gets this
 * placeholder view.
 */
class StoreEmptyErrorAdapter :
    ItemViewBinder<StoreListErrorEmptyData, BindingViewHolder<CommonListErrorEmptyBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CommonListErrorEmptyBinding> {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        val binding = CommonListErrorEmptyBinding.inflate(inflater, parent, false)
        return BindingViewHolder<CommonListErrorEmptyBinding>(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<CommonListErrorEmptyBinding>,
        item: StoreListErrorEmptyData
    ) {
        // ListEmpty shows the empty-list icon and text, and NetError shows the network-error icon
        // and text.
        when (item.emptyType) {
            StoreListErrorEmptyType.ListEmpty ->
                holder.binding.emptyErrorView.showState(
                    iconRes = R.drawable.commonui_list_empty_ic,
                    subTitleRes = R.string.commonui_list_empty
                )
            StoreListErrorEmptyType.NetError ->
                holder.binding.emptyErrorView.showState(
                    iconRes = R.drawable.commonui_net_error_ic,
                    subTitleRes = R.string.common_net_error
                )
        }
    }
}
