/*
 * Gives each bag page a shared view model, a diffing list adapter, and the preview and use/remove
 * actions for gift items. The view model is scoped to the host activity, so pages in the same
 * activity share one instance. List states such as empty or network error are shown by replacing
 * the adapter's items.
 */
package com.calviren.misu.bag

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import app.result.lazyNone
import app.bag.data.BagListErrorEmptyData as BagListEmptyData
import app.bag.data.BagListState
import app.bag.listener.GiftActionListener
import bag.gift.support.BagGiftDialogUtils
import bag.gift.support.BagGiftDiffCallback
import bag.gift.support.PreviewDialogFactory
import bag.viewmodel.BagViewModelFactory
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.data.BagListErrorEmptyType
import com.calviren.misu.bag.data.DealBagGiftType
import com.calviren.misu.bag.viewmodel.BagViewModel

open class BaseBagFragment(@LayoutRes layout:Int): BaseFragment(layout), GiftActionListener {

    val bagViewModel: BagViewModel by activityViewModels {
        BagViewModelFactory()
    }
    /**
     * Built on first access with a diff callback that updateItems uses to compare old and new
     * lists.
     */
    val listAdapter: MultiTypeListAdapter<BagListState> by lazyNone {
        MultiTypeListAdapter(BagGiftDiffCallback())
    }

    override fun onPreviewClick(bagGiftInfo: BagGiftInfo) {
        // When the factory returns null for this item, no preview opens.
        PreviewDialogFactory.createPreviewDialog(bagGiftInfo)?.startPreview(childFragmentManager)
    }

    override fun onUseClick(bagGiftInfo: BagGiftInfo, isActivated: Boolean) {
        // Removal is offered only when the caller reports the item activated and it is in use;
        // every other case activates or uses it.
        val type = if (isActivated) {
            if (bagGiftInfo.status == BagGiftStatus.ACTIVATE_IN_USE.status) {
                DealBagGiftType.REMOVE
            } else {
                DealBagGiftType.ACTIVATE_OR_USE
            }
        } else {
            DealBagGiftType.ACTIVATE_OR_USE
        }
        // The type is fixed before the dialog opens, and the view model is called only from the
        // confirm callback.
        BagGiftDialogUtils.showConfirmDialog(type, childFragmentManager) {
            bagViewModel.dealBagGift(bagGiftInfo.id, bagGiftInfo.bagId, type)
        }
    }

    fun showListEmptyView() {
        // Replaces the whole list with one placeholder item; showNetErrorView does the same with
        // the network error type.
        listAdapter.updateItems(listOf(BagListEmptyData(BagListErrorEmptyType.ListEmpty)))
    }

    fun showNetErrorView() {
        listAdapter.updateItems(listOf(BagListEmptyData(BagListErrorEmptyType.NetError)))
    }


}
