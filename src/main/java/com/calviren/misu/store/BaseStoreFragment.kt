/*
 * Shared base for the store tab fragments. It holds the list adapter and a StoreViewModel scoped
 * to the activity, and it handles buy and preview clicks on goods items. A buy first shows a
 * confirmation dialog, then observes the view model's buyGood result on the view lifecycle. Each
 * outcome is reported as a purchase button click marked success or failure before the success
 * dialog or toast is shown. The empty and network error states replace the whole list with a
 * single placeholder item.
 */
package com.calviren.misu.store

import androidx.fragment.app.activityViewModels
import app.result.lazyNone
import app.result.Result2
import app.store.viewmodel.StoreViewModelFactory
import app.ui.toast.showResultToast
import app.url.UrlConstants
import app.web.bridge.nav.PayNavigation
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.store.card.CarStoreFragment
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.data.StoreListErrorEmptyType
import com.calviren.misu.store.frame.FrameStoreFragment
import com.calviren.misu.store.stat.StoreStatEvent
import com.calviren.misu.store.theme.ThemeStoreFragment
import com.calviren.misu.store.util.showBuySuccessDialog
import com.calviren.misu.store.util.showConfirmBuyDialog
import com.calviren.misu.store.viewmodel.StoreViewModel
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import store.goods.model.StoreListErrorEmptyData
import store.goods.model.StoreListState
import store.listener.GoodsActionListener
import store.review.ReviewDialogFactory
import store.review.ReviewItemDiffCallback

open class BaseStoreFragment(layoutId: Int) : BaseFragment(layoutId), GoodsActionListener {

    val listAdapter by lazyNone { MultiTypeListAdapter<StoreListState>(ReviewItemDiffCallback()) }

    /**
     * Scoped to the host activity, so sibling store tabs in the same activity get this same
     * instance and its state.
     */
    val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    override fun onBuyClick(storeGoodsInfo: StoreGoodsInfo) {
        showConfirmBuyDialog(
            storeGoodsInfo,
            childFragmentManager
        ) {
            // Runs only after the user confirms in the dialog. Observing with viewLifecycleOwner
            // ties the callback to the fragment's view rather than to the fragment itself.
            storeViewModel.buyGood(
                storeGoodsInfo.id,
                storeGoodsInfo.goldCoins,
                storeGoodsInfo.goodsType
            ).observe(viewLifecycleOwner) {
                if(it is Result2.Success) {
                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btnLabel.setValue(StoreStatEvent.Btn.PURCHASE)
                        purchaseResultLabel.setValue(CommonEventValue.Result.SUCCESS)
                    }.report()
                    showBuySuccessDialog(storeGoodsInfo, childFragmentManager)
                } else {
                    // Any result that is not Success counts as a failed purchase and is shown as a
                    // toast.
                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btnLabel.setValue(StoreStatEvent.Btn.PURCHASE)
                        purchaseResultLabel.setValue(CommonEventValue.Result.FAILED)
                    }.report()
                    showResultToast(it)

                    // Only a shortage of currency leads on to the pay page; every other failure
                    // stops at the toast.
                    if(it is Result2.Failure && it.error is CurrencyNotSufficientError) {

                        // activity is null once the fragment is detached, and in that case no
                        // navigation happens.
                        activity?.let { activity ->
                            val from = when(this) {
                                is CarStoreFragment -> CommonEventValue.FROM.STORE_VEHICLE
                                is FrameStoreFragment -> CommonEventValue.FROM.STORE_FRAME
                                is ThemeStoreFragment -> CommonEventValue.FROM.STORE_THEME
                                else -> CommonEventValue.FROM.STORE_BUBBLE
                            }
                            // from follows the concrete fragment type: the car, frame and theme
                            // tabs map to their own values, and any other subclass falls back to
                            // STORE_BUBBLE.
                            PayNavigation.openPay(activity, UrlConstants.storeUrl, from.value)
                        }
                    }
                }
            }
        }
    }

    override fun onPreviewClick(storeGoodsInfo: StoreGoodsInfo) {
        // When the factory returns null, the preview click does nothing.
        ReviewDialogFactory.createReviewDialog(storeGoodsInfo)?.startPreview(childFragmentManager)
    }

    /**
     * Drops any loaded goods and shows a single ListEmpty placeholder row.
     */
    fun showListEmptyView() {
        listAdapter.updateList(listOf(StoreListErrorEmptyData(StoreListErrorEmptyType.ListEmpty)))
    }

    /**
     * Drops any loaded goods and shows a single NetError placeholder row.
     */
    fun showNetErrorView() {
        listAdapter.updateList(listOf(StoreListErrorEmptyData(StoreListErrorEmptyType.NetError)))
    }
}
