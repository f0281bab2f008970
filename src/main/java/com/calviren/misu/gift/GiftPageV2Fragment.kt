/*
 * Shows one page of a gift picker as a four-column grid, built from a gift list, a first-charge
 * flag and a top-up URL passed in the fragment arguments. initViews registers one view binder per
 * row type, then builds the rows: an optional first-charge banner followed by one row per gift,
 * with the first gift marked selected. Selection callbacks from the row binders store the chosen
 * item, pass it to activity-scoped view models and flip flags only on rows whose state changes.
 * onResume sends the last selected gift to the gift view model again.
 */
package com.calviren.misu.gift

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bag.listener.GiftSelectListener as BagGiftSelectListener
import bag.viewmodel.BagViewModelFactory
import gift.GiftEmptyDelegate
import gift.banner.FirstChargeAdapter
import gift.banner.GiftItemDiffCallback
import gift.banner.RechargePackageAdapter
import app.gift.model.BagGiftListItemData
import app.gift.model.GiftListErrorEmptyData as GiftListEmptyItem
import app.gift.model.GiftListFirstChargeData as GiftListFirstChargeItem
import app.gift.model.GiftListItem
import app.gift.model.GiftListItemData
import app.gift.model.GiftListRechargeData as GiftListRechargeItem
import gift.listener.GiftSelectListener
import gift.viewmodel.GiftViewModelFactory
import app.operation.OperationModuleImpl
import app.core.feature.operation.recharge.viewmodel.RechargePackageViewModelApi
import app.util.DisplayUtils
import app.result.lazyNone as unsafeLazy
import app.ui.decoration.GridSpacingItemDecoration
import com.calviren.frame.mvvm.view.FragmentViewBindings
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.calviren.misu.gift.adapter.BagItemViewBinder
import com.calviren.misu.gift.adapter.NormalGiftItemViewBinder
import com.calviren.misu.gift.data.GiftInfo
import app.gift.binding.GiftRecyclerBinding
import com.calviren.misu.gift.viewmodel.GiftViewModel

class GiftPageV2Fragment: BaseFragment(R.layout.gift_fragment_gift_page), GiftSelectListener, BagGiftSelectListener, FirstChargeAdapter.FirstChargeCallback {
    private val binding: GiftRecyclerBinding by FragmentViewBindings.viewBinding(this, GiftRecyclerBinding::bind)

    /**
     * Owned by the activity, so fragments of that activity using this scope share one instance and
     * each selectGift call overwrites the previous one.
     */
    private val giftViewModel: GiftViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = { GiftViewModelFactory() })

    private val bagViewModel: BagViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = { BagViewModelFactory() })

    /**
     * May be null; onClick uses a safe call, so without a recharge view model the banner tap does
     * nothing.
     */
    private val rechargePackageViewModel: RechargePackageViewModelApi? by unsafeLazy {
        OperationModuleImpl.getRechargeViewModel(requireActivity())
    }

    private val adapter by unsafeLazy {
        MultiTypeListAdapter(GiftItemDiffCallback())
    }

    /**
     * Nullable because arguments may be missing; initViews adds the banner row only when this is
     * exactly true.
     */
    var isFirst: Boolean? = false

    var gifts: List<GiftInfo>? = null

    var selectBagGift: BagGiftInfo? = null
    var selectGift: GiftInfo? = null

    var topUpUrl: String? = ""

    override fun initViews() {
        super.initViews()

        gifts = arguments?.getParcelableArrayList(
            EXTRA_GIFT_DATA
        )
        isFirst = arguments?.getBoolean(EXTRA_IS_FIRST)

        topUpUrl = arguments?.getString(EXTRA_TOP_UP_URL)


        adapter.register(GiftListItemData::class.java, NormalGiftItemViewBinder(this))
        adapter.register(GiftListRechargeItem::class.java, RechargePackageAdapter())
        adapter.register(
            GiftListFirstChargeItem::class.java,
            FirstChargeAdapter(this)
        )
        adapter.register(BagGiftListItemData::class.java, BagItemViewBinder(this))
        adapter.register(GiftListEmptyItem::class.java, GiftEmptyDelegate())

        // The column count 4 is repeated in the spacing decoration below.
        binding.giftList.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        binding.giftList.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DisplayUtils.dip2px(10f),
                DisplayUtils.dip2px(10f),
                false
            )
        )
        binding.giftList.adapter = adapter
        // With no animator, the notifyItemChanged calls from the selection handlers redraw rows
        // without the default change animation.
        binding.giftList.itemAnimator = null

        // With no gift list the grid keeps the adapter but shows no rows and nothing is
        // preselected.
        val giftList = gifts ?: return
        val giftListItem = mutableListOf<GiftListItem>()

        // The banner goes first, so gift rows start at adapter position 1 when it is present.
        if (isFirst == true) {
            addFirstChargeData(giftListItem)
        }

        giftList.forEachIndexed { index, giftInfo ->
            if (index == 0) {
                // On a fresh adapter currentList is still empty here, so the row's selected mark
                // comes from the index == 0 argument below.
                onGiftSelected(giftInfo)
            }
            giftListItem.add(GiftListItemData(giftInfo, index == 0))
        }

        adapter.setItems(giftListItem)
    }

    private fun addFirstChargeData(items: MutableList<GiftListItem>) {
        items.add(GiftListFirstChargeItem(topUpUrl?:""))
    }

    /**
     * Rows are matched by bagId, and isSelected is changed in place on items already in
     * currentList, so no new list is submitted. For example, with rows [A selected, B, C],
     * selecting C sets A false and C true, so positions 0 and 2 are notified while B is left
     * alone.
     */
    override fun onBagGiftSelected(bagGiftInfo: BagGiftInfo) {
        selectBagGift = bagGiftInfo
        bagViewModel.selectBubble(bagGiftInfo)
        // Refresh only the items whose selection state changed
        adapter.currentList.mapIndexed { i, item ->
            val shouldRefresh = ((item as? BagGiftListItemData)?.run {
                if (this.bagGiftInfo.bagId == bagGiftInfo.bagId) {
                    isSelected = true
                    true
                } else if (isSelected) {
                    isSelected = false
                    true
                } else null
            } ?: false)
            if (shouldRefresh) {
                i
            } else -1
        }.filter {
            it >= 0
        }.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    /**
     * Called from the first-charge banner row.
     */
    override fun onClick() {
        rechargePackageViewModel?.refresh()
    }

    override fun onGiftSelected(giftInfo: GiftInfo) {
        selectGift = giftInfo
        giftViewModel.selectGift(giftInfo)
        // Refresh only the items whose selection state changed
        adapter.currentList.mapIndexed { i, item ->
            val shouldRefresh = ((item as? GiftListItemData)?.run {

                // Only GiftListItemData rows are compared by id; the banner row is skipped. With
                // the banner at 0, moving selection from the first gift to the second notifies
                // positions 1 and 2.
                if (giftInfo.id == this.giftInfo.id) {
                    isSelected = true
                    true
                } else if (isSelected) {
                    isSelected = false
                    true
                } else null
            } ?: false)
            if (shouldRefresh) {
                i
            } else -1
        }.filter {
            it >= 0
        }.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The bag selection is not sent again here.
        val selectGift = selectGift ?: return
        giftViewModel.selectGift(selectGift)
    }

    companion object {
        /**
         * Values are stored under the keys that initViews reads back.
         */
        fun newInstance(
            gifts: ArrayList<GiftInfo>,
            isFirst: Boolean,
            topUpUrl: String
        ): GiftPageV2Fragment {
            return GiftPageV2Fragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_GIFT_DATA, gifts)
                    putBoolean(EXTRA_IS_FIRST, isFirst)
                    putString(EXTRA_TOP_UP_URL, topUpUrl)
                }
            }
        }

        const val EXTRA_GIFT_DATA = "gift_data"
        const val EXTRA_IS_FIRST = "is_first"
        const val EXTRA_TOP_UP_URL = "top_up_url"
    }


}
