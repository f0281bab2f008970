/*
 * Renders the single error-or-empty placeholder row of the order history list. onCreateViewHolder
 * inflates an OrderHistoryErrorEmptyBinding, and onBindViewHolder maps the item's emptyType to a
 * common icon and subtitle for emptyErrorView.showState.
 */
package app.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.wallet.model.OrderHistoryListErrorEmptyData
import com.calviren.misu.R as CompR
import com.calviren.misu.wallet.data.OrderHistoryListErrorEmptyType
import com.drakeet.multitype.ItemViewBinder
import wallet.binding.OrderHistoryErrorEmptyBinding

class OrderHistoryErrorDelegate :
  ItemViewBinder<OrderHistoryListErrorEmptyData, BindingViewHolder<OrderHistoryErrorEmptyBinding>>() {

  override fun onBindViewHolder(
    holder: BindingViewHolder<OrderHistoryErrorEmptyBinding>,
    item: OrderHistoryListErrorEmptyData
  ) {
    val emptyType = item.emptyType
    // NetError shows the network-error state and ListEmpty shows the generic empty-list state. Any
    // other type skips showState and leaves the view unchanged.
    when (emptyType) {
      OrderHistoryListErrorEmptyType.NetError -> {
        holder.binding.emptyErrorView.showState(
          iconRes = CompR.drawable.commonui_net_error_ic,
          subTitleRes = CompR.string.common_net_error
        )
      }

      OrderHistoryListErrorEmptyType.ListEmpty -> {
        holder.binding.emptyErrorView.showState(
          iconRes = CompR.drawable.commonui_list_empty_ic,
          subTitleRes = CompR.string.commonui_list_empty
        )
      }

      else -> {}
    }
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): BindingViewHolder<OrderHistoryErrorEmptyBinding> {
    // The binding is inflated with attachToParent false because the RecyclerView attaches the row
    // itself.
    return BindingViewHolder(
      OrderHistoryErrorEmptyBinding.inflate(inflater, parent, false)
    )
  }
}
