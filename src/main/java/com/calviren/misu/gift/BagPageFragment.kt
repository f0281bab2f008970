/*
 * Shows the bag gifts passed in arguments as a four-column grid, with the first gift preselected,
 * or one full-row empty placeholder when there are none. Selection goes both to this fragment's
 * fields and to a BagViewModel scoped to the activity. initViews must run after arguments are set,
 * because it reads the list from them before building the items.
 */
package com.calviren.misu.gift

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.result.LazyUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.ui.decoration.GridSpacingItemDecoration
import app.util.dp
import app.bag.listener.GiftSelectListener
import bag.viewmodel.BagViewModelFactory
import gift.GiftEmptyDelegate
import gift.banner.GiftItemDiffCallback
import app.gift.model.BagGiftListItemData
import app.gift.model.GiftListErrorEmptyData as GiftListEmptyItem
import app.gift.model.GiftListItem
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.calviren.misu.gift.adapter.BagItemViewBinder
import com.calviren.misu.gift.data.GiftListErrorEmptyType
import app.gift.binding.GiftRecyclerBinding

class BagPageFragment : BaseFragment(R.layout.gift_fragment_gift_page), GiftSelectListener {

    companion object {
        const val EXTRA_GIFT_BAG_DATA = "gift_bag_data"

        /**
         * A null list is stored as null, which initViews turns into the empty placeholder.
         */
        fun newInstance(gifts: ArrayList<BagGiftInfo>?): BagPageFragment {
            val fragment = BagPageFragment()
            val args = Bundle()
            args.putParcelableArrayList(EXTRA_GIFT_BAG_DATA, gifts)
            fragment.arguments = args
            return fragment
        }
    }


    private val adapter by LazyUtils.lazyNone {
        MultiTypeListAdapter<GiftListItem>(GiftItemDiffCallback())
    }

    /**
     * Filled from arguments in initViews, and also by BagPageFragment_IBinder.
     */
    var gifts: List<BagGiftInfo>? = null

    var selectBagGift: BagGiftInfo? = null

    private val binding: GiftRecyclerBinding by viewBinding(GiftRecyclerBinding::bind)

    /**
     * The activity owns this view model, so fragments of the same activity that use this owner
     * share one instance and its selection.
     */
    private val bagViewModel by viewModels<BagViewModel>(ownerProducer = { requireActivity() }) {
        BagViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        gifts = arguments?.getParcelableArrayList(EXTRA_GIFT_BAG_DATA)

        adapter.register(BagGiftListItemData::class.java, BagItemViewBinder(this))

        adapter.register(GiftListEmptyItem::class.java, GiftEmptyDelegate())

        val gridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)

        // The placeholder takes all 4 spans of its row, and every other position, including one
        // past the items, takes 1.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter.items.getOrNull(position)
                return if (item is GiftListEmptyItem) {
                    4
                } else {
                    1
                }
            }
        }

        binding.giftList.layoutManager = gridLayoutManager
        binding.giftList.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                10f.dp,
                10f.dp,
                false
            )
        )
        binding.giftList.adapter = adapter
        // With no item animator, notifyItemChanged redraws a cell without running a change
        // animation.
        binding.giftList.itemAnimator = null

        val items = arrayListOf<GiftListItem>()
        // Selecting the first gift here updates selectBagGift and the view model. Its highlight in
        // the new list comes from the index == 0 flag, because the items are submitted only
        // afterwards.
        gifts?.forEachIndexed { index, bagGiftInfo ->
            if (index == 0) {
                onBagGiftSelected(bagGiftInfo)
            }
            items.add(BagGiftListItemData(bagGiftInfo, index == 0))
        }
        if (items.isEmpty()) {
            items.add(GiftListEmptyItem(GiftListErrorEmptyType.BAG_EMPTY))
        }
        adapter.submitItems(items)
        // Reads the view model's gifts, not the argument list. A null or empty value writes
        // nothing.
        BagLocalPref.saveMaxMarkedBagId(bagViewModel.gifts.value)
    }

    /**
     * Marks the chosen gift by bagId, clears the earlier selection, and notifies only the rows
     * that changed.
     */
    override fun onBagGiftSelected(bagGiftInfo: BagGiftInfo) {
        selectBagGift = bagGiftInfo
        bagViewModel.selectBubble(bagGiftInfo)
        // Collect the positions whose selection state changed and refresh only those
        adapter.items.mapIndexedNotNullTo(arrayListOf()) { index, giftListItem ->
            val changePosition = (giftListItem as? BagGiftListItemData)?.let {
                // A matching bagId becomes selected, a previously selected row is cleared, and any
                // other row returns null and is skipped. For example, with ids [7 selected, 9,
                // 11], choosing 11 gives positions 0 and 2.
                it.isSelected =
                    if (it.bagGiftInfo.bagId == bagGiftInfo.bagId) {
                        true
                    } else if (it.isSelected) {
                        false
                    } else {
                        return@mapIndexedNotNullTo null
                    }
                index
            }

            changePosition
        }.forEach {
            adapter.notifyItemChanged(it)
        }
    }
}
