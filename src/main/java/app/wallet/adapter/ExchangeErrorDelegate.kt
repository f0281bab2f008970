/*
 * Renders the single error-or-empty row of the exchange list. onCreateViewHolder inflates a
 * DiamondErrorEmptyBinding, and onBindViewHolder maps the item's emptyType to an icon and subtitle
 * that it passes to emptyErrorView.showState.
 */
package app.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.wallet.model.ExchangeListErrorEmptyData
import com.calviren.misu.R as CompR
import com.calviren.misu.wallet.R
import com.calviren.misu.wallet.data.ExchangeListErrorEmptyType
import com.drakeet.multitype.ItemViewBinder
import wallet.binding.DiamondErrorEmptyBinding

class ExchangeErrorDelegate :
  ItemViewBinder<ExchangeListErrorEmptyData, BindingViewHolder<DiamondErrorEmptyBinding>>() {

  override fun onBindViewHolder(
    holder: BindingViewHolder<DiamondErrorEmptyBinding>,
    item: ExchangeListErrorEmptyData
  ) {
    val emptyType = item.emptyType
    // NetError uses the shared network-error icon and text. DisableExchange and ExchangeListEmpty
    // share one wallet icon and the wallet_diamond_tip text. Any other type makes no showState
    // call, so the view keeps what it showed before.
    when (emptyType) {
      ExchangeListErrorEmptyType.NetError -> {
        holder.binding.emptyErrorView.showState(
          CompR.drawable.commonui_net_error_ic,
          subTitleRes = CompR.string.common_net_error
        )
      }

      ExchangeListErrorEmptyType.DisableExchange,
      ExchangeListErrorEmptyType.ExchangeListEmpty -> {
        holder.binding.emptyErrorView.showState(
          R.drawable.wallet_no_install_ic,
          subTitleRes = R.string.wallet_diamond_tip
        )
      }

      else -> {}
    }

  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): BindingViewHolder<DiamondErrorEmptyBinding> {
    // The binding is inflated with attachToParent false because the RecyclerView attaches the row
    // itself.
    return BindingViewHolder(
      DiamondErrorEmptyBinding.inflate(inflater, parent, false)
    )
  }
}
