/*
 * Binds one list row that shows either a network-error state or an empty-list state. The row's
 * view binding is inflated once per holder, and on every bind the state is chosen from the item's
 * emptyType. The binder is built with one ItemBagGiftType that every row it binds shares. That
 * type matters only for the empty state, whose button sends the user to the store or to the VIP
 * pay page. Any other emptyType or gift type leaves the view untouched.
 */
package com.calviren.misu.bag.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.bag.data.BagListErrorEmptyData as BagListEmptyData
import app.bag.ui.binding.BagLayoutErrorEmptyBinding
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.url.UrlConstants
import app.web.bridge.nav.PayNavigation
import com.calviren.frame.commonui.widget.CommonEmptyErrorView
import com.calviren.misu.R
import com.calviren.misu.bag.data.BagListErrorEmptyType
import com.calviren.misu.bag.data.ItemBagGiftType

/**
 * type is fixed at construction and read only when the empty-state button is clicked, so one
 * binder instance always routes to the same destination.
 */
class BagErrorEmptyViewBinder(val type: ItemBagGiftType) :
    BaseAdapter<BagListEmptyData, BindingViewHolder<BagLayoutErrorEmptyBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<BagLayoutErrorEmptyBinding> {
        // attachToParent is false because the RecyclerView attaches item views itself; attaching
        // here would add the view twice.
        return BindingViewHolder(BagLayoutErrorEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<BagLayoutErrorEmptyBinding>,
        item: BagListEmptyData
    ) {
        // Unmatched types fall to the empty else branch, so a recycled holder keeps whatever state
        // it showed before.
        when (item.emptyType) {
            // No button text or click handler is passed, so the error state offers no action.
            BagListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_net_error_ic,
                    titleRes = R.string.common_net_error
                )
            }

            // The click lambda reads type and the root view's context only when tapped, not during
            // binding.
            BagListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showState(
                    R.drawable.commonui_list_empty_ic,
                    titleRes = R.string.bag_list_empty,
                    buttonTextRes = R.string.bag_btn_content,
                    onClick = {
                        // Opens the store on the tab that matches the bag's item type
                        when (type) {
                            // Each store branch differs only in the extra_index value: VEHICLES 0,
                            // FRAME 1, THEME 2, TEXT_BUBBLE 3.
                            ItemBagGiftType.VEHICLES -> {
                                Router.instance
                                    .buildRequest(holder.binding.root.context, "/store")
                                    .putExtra(
                                        "extra_index",
                                        0
                                    )
                                    .navigate()
                            }

                            ItemBagGiftType.FRAME -> {
                                Router.instance
                                    .buildRequest(holder.binding.root.context, "/store")
                                    .putExtra(
                                        "extra_index",
                                        1
                                    )
                                    .navigate()
                            }

                            ItemBagGiftType.THEME -> {
                                Router.instance
                                    .buildRequest(holder.binding.root.context, "/store")
                                    .putExtra(
                                        "extra_index",
                                        2
                                    )
                                    .navigate()
                            }

                            ItemBagGiftType.TEXT_BUBBLE -> {
                                Router.instance
                                    .buildRequest(holder.binding.root.context, "/store")
                                    .putExtra(
                                        "extra_index",
                                        3
                                    )
                                    .navigate()
                            }

                            // NOBLE skips the router and opens the pay page at
                            // UrlConstants.vipUrl.
                            ItemBagGiftType.NOBLE -> {
                                PayNavigation.openPay(
                                    holder.binding.root.context,
                                    UrlConstants.vipUrl
                                )
                            }

                            else -> {}
                        }
                    })
            }

            else -> {}
        }
    }

}
