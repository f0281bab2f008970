/*
 * Renders the error-or-empty placeholder of the recharge product list. onCreateViewHolder inflates
 * a RechargeErrorEmptyBinding, and onBindViewHolder picks an icon and a subtitle by the item's
 * emptyType and passes them to emptyErrorView.showState.
 */
package app.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.wallet.model.RechargeListErrorEmptyData
import com.calviren.misu.R as CompR
import com.calviren.misu.wallet.R
import com.calviren.misu.wallet.data.RechargeListErrorEmptyType
import com.drakeet.multitype.ItemViewBinder
import wallet.binding.RechargeErrorEmptyBinding

class RechargeErrorDelegate :
  ItemViewBinder<RechargeListErrorEmptyData, BindingViewHolder<RechargeErrorEmptyBinding>>() {

  override fun onBindViewHolder(
    holder: BindingViewHolder<RechargeErrorEmptyBinding>,
    item: RechargeListErrorEmptyData
  ) {
    val emptyType = item.emptyType
    // NetError uses the common network-error icon and text. GoogleNoInstall and RechargeListEmpty
    // share the wallet_no_install_ic icon but differ in subtitle: wallet_no_install_google for the
    // first, wallet_no_product for the second. Any other type makes no showState call and leaves
    // the view as it was.
    when (emptyType) {
      RechargeListErrorEmptyType.NetError -> {
        holder.binding.emptyErrorView.showState(
          iconRes = CompR.drawable.commonui_net_error_ic,
          subTitleRes = CompR.string.common_net_error
        )
      }

      RechargeListErrorEmptyType.GoogleNoInstall -> {
        holder.binding.emptyErrorView.showState(
          iconRes = R.drawable.wallet_no_install_ic,
          subTitleRes = R.string.wallet_no_install_google
        )
      }

      RechargeListErrorEmptyType.RechargeListEmpty -> {
        holder.binding.emptyErrorView.showState(
          iconRes = R.drawable.wallet_no_install_ic,
          subTitleRes = R.string.wallet_no_product
        )
      }

      else -> {}
    }
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): BindingViewHolder<RechargeErrorEmptyBinding> {
    // The binding is inflated with attachToParent false because the RecyclerView attaches the row
    // itself.
    return BindingViewHolder(
      RechargeErrorEmptyBinding.inflate(inflater, parent, false)
    )
  }
}
