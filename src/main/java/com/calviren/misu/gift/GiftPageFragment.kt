/*
 * Shows one page of a gift panel as a four-column grid whose content depends on the page type:
 * gifts of one kind, the user's bag items, or an empty-state item. observeViewModel picks the
 * LiveData for the page type, and onGetGifts or onGetBag rebuilds the item list from each update,
 * selecting one item and pushing the list to a shared multi-type adapter. On pages other than BAG,
 * first-charge and recharge banner items are cached in fields and kept at the top of the list.
 * Item binders call back into onGiftSelected or onBagGiftSelected, which update the view model and
 * flip the selected flags in place. initViews must register the binders before any list reaches
 * the adapter.
 */
package com.calviren.misu.gift

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.calviren.misu.gift.adapter.BagItemViewBinder
import com.calviren.misu.gift.adapter.NormalGiftItemViewBinder
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.data.GiftListErrorEmptyType
import com.calviren.misu.gift.data.GiftPageType
import com.calviren.misu.gift.viewmodel.GiftViewModel
import com.calviren.misu.operation.rechargepackage.data.EntranceType
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import com.calviren.frame.mvvm.view.viewBinding
import app.util.DisplayUtils
import app.ui.decoration.GridSpacingItemDecoration
import app.bag.listener.GiftSelectListener as BagGiftSelectListener
import bag.viewmodel.BagViewModelFactory
import gift.GiftEmptyDelegate
import gift.banner.FirstChargeAdapter
import gift.banner.GiftItemDiffCallback
import gift.banner.RechargePackageAdapter
import app.gift.binding.GiftRecyclerBinding
import gift.listener.GiftSelectListener
import app.gift.model.BagGiftListItemData
import app.gift.model.GiftListErrorEmptyData as GiftListEmptyItem
import app.gift.model.GiftListFirstChargeData as GiftListFirstChargeItem
import app.gift.model.GiftListItem
import app.gift.model.GiftListItemData
import app.gift.model.GiftListRechargeData as GiftListRechargeItem
import gift.viewmodel.GiftViewModelFactory
import app.operation.OperationModuleImpl
import app.core.feature.operation.recharge.model.RechargePackageConfigUtils
import app.core.feature.operation.recharge.viewmodel.RechargePackageViewModelApi

/**
 * Implements the listener interfaces so the item binders registered in initViews can report taps
 * back to this fragment.
 */
class GiftPageFragment constructor() : BaseFragment(R.layout.gift_fragment_gift_page),
    GiftSelectListener, BagGiftSelectListener, FirstChargeAdapter.FirstChargeCallback {

    companion object {
        const val EXTRA_PAGE_TYPE = "extra_page_type"
    }

    /**
     * Cached banner items that survive list rebuilds, because onGetGifts re-adds them at the top;
     * null means that banner is not shown.
     */
    var firstChargeItemData: GiftListFirstChargeItem? = null
    var rechargeItemData: GiftListRechargeItem? = null

    /**
     * Null is treated as NORMAL everywhere through getPageType.
     */
    var giftPageType: GiftPageType? = null

    /**
     * Scoped to the activity, so every page of the panel shares one GiftViewModel instance and its
     * selection.
     */
    private val giftViewModel: GiftViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() })

    private val bagViewModel: BagViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { BagViewModelFactory() })

    private val binding by viewBinding(GiftRecyclerBinding::bind)
    /**
     * Created on first use in initViews and kept for the fragment's life, so list updates and
     * selection changes act on the same adapter.
     */
    private val adapter: MultiTypeListAdapter<GiftListItem> by lazyNone {
        MultiTypeListAdapter(GiftItemDiffCallback())
    }

    /**
     * May be null, so every use goes through a safe call and the recharge features are then
     * skipped.
     */
    private val rechargePackageViewModel: RechargePackageViewModelApi? by lazyNone {
        OperationModuleImpl.instance.getRechargeViewModel(requireActivity())
    }

    /**
     * selectBagGift is read by onGetBag to keep the chosen bag item across refreshes.
     */
    var selectGift: GiftInfo? = null
    var selectBagGift: BagGiftInfo? = null

    /**
     * giftDataList holds the list last given to the adapter on gift pages, including banners
     * inserted by the observers; bagDataList does the same for the bag page.
     */
    var giftDataList = mutableListOf<GiftListItem>()
    var bagDataList = mutableListOf<GiftListItem>()

    override fun initViews() {
        // Each item class gets its own binder; items of an unregistered class could not be shown.
        adapter.register(GiftListItemData::class.java, NormalGiftItemViewBinder(this@GiftPageFragment))
        adapter.register(GiftListRechargeItem::class.java, RechargePackageAdapter())
        adapter.register(GiftListFirstChargeItem::class.java, FirstChargeAdapter(this))
        adapter.register(BagGiftListItemData::class.java, BagItemViewBinder(this@GiftPageFragment))
        adapter.register(GiftListEmptyItem::class.java, GiftEmptyDelegate())

        // Four columns; showEmpty, onGetBag and onGetGifts switch between this grid and a
        // single-column layout.
        binding.giftList.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL,
            false)
        // Uses the same four-column count as the layout manager above.
        binding.giftList.addItemDecoration(
            GridSpacingItemDecoration(4,
                DisplayUtils.dpToPx(6f),
                DisplayUtils.dpToPx(4f),
                false))
        binding.giftList.adapter = adapter
        // Without an animator, the notifyItemChanged calls from selection changes redraw the cells
        // without the default change animation.
        binding.giftList.itemAnimator = null
    }

    override fun onClick() {
    }

    override fun loadData() {
        // The bag page resets its own view model, while gift pages only clear the loading flag on
        // the shared one.
        if (getPageType() == GiftPageType.BAG) {
            bagViewModel.reset()
        } else {
            giftViewModel.setLoading(false)
            // getPageType() treats a null giftPageType as NORMAL, so such a page refreshes here
            // too.
            if (getPageType() == GiftPageType.NORMAL) {
                rechargePackageViewModel?.refresh()
            }
        }
    }

    override fun observeViewModel() {
        // Each branch observes with viewLifecycleOwner, so the observers are dropped when the view
        // is destroyed and added again when it is recreated.
        when (getPageType()) {
            GiftPageType.VIP -> {
                giftViewModel.getVipGifts().observe(viewLifecycleOwner, { updateGifts ->
                    onGetGifts(updateGifts)
                })
            }
            GiftPageType.NORMAL -> {
                giftViewModel.getNormalGifts().observe(viewLifecycleOwner, { updateGifts ->
                    onGetGifts(updateGifts)
                })
                // The success data is a pair: first tells whether the first-charge banner should
                // show, second is the icon the banner item is built from.
                rechargePackageViewModel?.getRechargeResultState()?.observe(viewLifecycleOwner, {
                    when (it) {
                        is Result2.Success -> {
                            // Checks adapter slot 0 rather than the cached field, so the branch
                            // follows what is actually displayed.
                            if (getFirstChargeData() == null) {
                                if (it.data.first) {
                                    firstChargeItemData =
                                        GiftListFirstChargeItem(it.data.second)
                                    // Skips the insert if the list already starts with a
                                    // first-charge item, so no duplicate banner is added.
                                    if (giftDataList.firstOrNull() !is GiftListFirstChargeItem) {
                                        giftDataList.add(0, firstChargeItemData!!)
                                        adapter.setItems(giftDataList, true)
                                    }
                                }
                            } else {
                                if (!it.data.first) {
                                    firstChargeItemData = null
                                    // Reached only when getFirstChargeData found the banner in
                                    // slot 0, so removing item 0 removes the banner.
                                    adapter.getItem(0)?.let(adapter::removeItem)
                                } else {
                                    // Rebuilds the item only when the icon changed; the same icon
                                    // leaves the list untouched.
                                    if (firstChargeItemData?.icon != it.data.second) {
                                        firstChargeItemData =
                                            GiftListFirstChargeItem(it.data.second)
                                        adapter.replaceItem(0, firstChargeItemData!!)
                                    }
                                }
                            }
                        }
                        is Result2.Failure -> {
                            // 判断是否有充值入口
                            if (giftDataList.firstOrNull() is GiftListFirstChargeItem) {
                                firstChargeItemData = null
                                adapter.getItem(0)?.let(adapter::removeItem)
                            }
                        }
                        else -> {

                        }
                    }
                })
            }
            GiftPageType.BAG -> {
                // The bag page reads the bag view model's gifts instead of any gift list.
                bagViewModel.gifts.observe(viewLifecycleOwner, { updateGifts ->
                    onGetBag(updateGifts)
                })
            }
            GiftPageType.CP -> {
                giftViewModel.getCpGifts().observe(viewLifecycleOwner, { updateGifts ->
                    onGetGifts(updateGifts)
                })
            }
            GiftPageType.CUSTOMIZE -> {
                giftViewModel.getCustomizeGifts().observe(viewLifecycleOwner, { updateGifts ->
                    onGetGifts(updateGifts)
                })
            }
            GiftPageType.FLAG -> {
                giftViewModel.getFlagGifts().observe(viewLifecycleOwner, { updateGifts ->
                    onGetGifts(updateGifts)
                })
            }
        }
        // This observer is attached for every page type, so a recharge banner can be inserted into
        // the gift list of any page except BAG, not just NORMAL.
        rechargePackageViewModel?.getEntranceData()
            ?.get(EntranceType.GIFT_PANEL_FIRST)
            ?.observe(viewLifecycleOwner) { newData ->
                if (getRechargeData() == null) {
                    // The item is cached even on the BAG page or when a banner already exists, so
                    // the next onGetGifts rebuild can still add it.
                    if (newData != null) {
                        rechargeItemData = GiftListRechargeItem(newData)
                        if (getPageType() != GiftPageType.BAG &&
                            giftDataList.none { it is GiftListRechargeItem }) {
                            // The recharge banner goes in right after a first-charge banner, the
                            // slot getRechargeData() reads.
                            val index = if (giftDataList.firstOrNull() is GiftListFirstChargeItem) 1 else 0
                            giftDataList.add(index, rechargeItemData!!)
                            adapter.setItems(giftDataList, true)
                        }
                    }
                } else {
                    // A null entrance value removes the banner from the recharge slot and clears
                    // the cache.
                    if (newData == null) {
                        rechargeItemData = null
                        getRechargeData()?.let(adapter::removeItem)
                    } else {
                        // Only replace the banner when the old config is known and differs
                        if (rechargeItemData?.rechargeConfigResult?.let { RechargePackageConfigUtils.contentEquals(it, newData) } == false) {
                            rechargeItemData = GiftListRechargeItem(newData)
                            // The recharge slot is replaced directly because this branch runs only
                            // when getRechargeData() found a recharge item there.
                            adapter.replaceItem(rechargeIndex(), rechargeItemData!!)
                        }
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bindObject(this)
    }

    private fun getPageType(): GiftPageType {
        // For example, an unset giftPageType makes loadData, observeViewModel and onResume all
        // follow the NORMAL path.
        return giftPageType ?: GiftPageType.NORMAL
    }

    /**
     * Only gift items are checked, so banners are never selected. Example: items [banner, A
     * selected, B]; selecting B clears A at index 1 and sets B at index 2, so only indices 1 and 2
     * are redrawn.
     */
    override fun onGiftSelected(giftInfo: GiftInfo) {
        selectGift = giftInfo
        giftViewModel.selectGift(giftInfo)
        val changes = adapter.currentItems().mapIndexedNotNull { index, giftListItem ->
            if (giftListItem is GiftListItemData) {
                if (giftListItem.giftInfo.id == giftInfo.id) {
                    giftListItem.isSelected = true
                    index
                } else if (giftListItem.isSelected) {
                    giftListItem.isSelected = false
                    index
                } else {
                    null
                }
            } else null
        }
        changes.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    /**
     * Works like onGiftSelected but matches bag items by bagId and reports the choice to the bag
     * view model.
     */
    override fun onBagGiftSelected(bagGiftInfo: BagGiftInfo) {
        selectBagGift = bagGiftInfo
        bagViewModel.selectBubble(bagGiftInfo)
        val changes = adapter.currentItems().mapIndexedNotNull { index, giftListItem ->
            if (giftListItem is BagGiftListItemData) {
                if (giftListItem.bagGiftInfo.bagId == bagGiftInfo.bagId) {
                    giftListItem.isSelected = true
                    index
                } else if (giftListItem.isSelected) {
                    giftListItem.isSelected = false
                    index
                } else {
                    null
                }
            } else null
        }
        changes.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    /**
     * VIP, CP and FLAG only map and show the gifts; CUSTOMIZE also handles an empty result; the
     * rest (NORMAL) keeps the banners. The first gift is selected in every case. onGiftSelected
     * runs while the adapter still holds the old list, so it updates the view model and clears old
     * flags, while the new item gets its flag from isSelected = i == 0. An empty result selects
     * nothing.
     */
    private fun onGetGifts(newData: List<GiftInfo>) {
        when (getPageType()) {
            GiftPageType.VIP -> {
                giftDataList = newData.mapIndexed { i, giftValue ->
                    if (i == 0) onGiftSelected(giftValue)
                    GiftListItemData(giftValue, isSelected = i == 0)
                }.toMutableList()
                adapter.setItems(giftDataList)
            }
            GiftPageType.CP -> {
                giftDataList = newData.mapIndexed { i, giftValue ->
                    if (i == 0) onGiftSelected(giftValue)
                    GiftListItemData(giftValue, isSelected = i == 0)
                }.toMutableList()
                adapter.setItems(giftDataList)
            }
            GiftPageType.CUSTOMIZE -> {
                giftDataList = newData.mapIndexed { i, giftValue ->
                    if (i == 0) onGiftSelected(giftValue)
                    GiftListItemData(giftValue, isSelected = i == 0)
                }.toMutableList()
                if (giftDataList.isEmpty()) {
                    // An empty CUSTOMIZE result shows the empty item instead of a blank grid.
                    showEmpty(GiftListErrorEmptyType.CUSTOMIZE_EMPTY)
                } else {
                    // Brings the grid back after showEmpty switched to one column.
                    if (binding.giftList.layoutManager !is GridLayoutManager) {
                        binding.giftList.layoutManager =
                            GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
                    }
                    adapter.setItems(giftDataList)
                }
            }
            GiftPageType.FLAG -> {
                giftDataList = newData.mapIndexed { i, giftValue ->
                    if (i == 0) onGiftSelected(giftValue)
                    GiftListItemData(giftValue, isSelected = i == 0)
                }.toMutableList()
                adapter.setItems(giftDataList)
            }
            else -> {
                // Example: with both banners cached and gifts [X, Y], the list becomes
                // [first-charge, recharge, X selected, Y].
                val tempDataList = mutableListOf<GiftListItem>()
                // First-charge is added before recharge so the prebuilt list starts with the
                // banners kept from earlier results, followed by the gifts.
                addFirstChargeData(tempDataList)
                addRechargeData(tempDataList)
                newData.forEachIndexed { i, giftValue ->
                    if (i == 0) onGiftSelected(giftValue)
                    tempDataList.add(GiftListItemData(giftValue, isSelected = i == 0))
                }
                giftDataList = tempDataList
                adapter.setItems(giftDataList)
            }
        }
    }

    /**
     * Only BAG pages observe bag data, so the else branch shows the bag empty state on any other
     * page that receives it.
     */
    private fun onGetBag(newData: List<BagGiftInfo>) {
        when (getPageType()) {
            GiftPageType.BAG -> {
                // This first mapping only decides between the empty state and the grid; the list
                // is built again below with selection flags.
                bagDataList = newData.map {
                    BagGiftListItemData(it)
                }.toMutableList()
                if (bagDataList.isEmpty()) {
                    showEmpty(GiftListErrorEmptyType.BAG_EMPTY)
                } else {
                    if (binding.giftList.layoutManager is LinearLayoutManager) {
                        binding.giftList.layoutManager =
                            GridLayoutManager(context, 4, GridLayoutManager.VERTICAL,
                                false)
                    }

                    // Keeps the earlier choice across refreshes. Example: with selectBagGift null,
                    // item 0 is selected; with bagId 7 chosen before, the item with bagId 7 is
                    // selected again; if no item has that bagId, none is selected.
                    bagDataList = newData.mapIndexed { i, giftValue ->
                        if (selectBagGift == null) {
                            if (i == 0) onBagGiftSelected(giftValue)
                            return@mapIndexed BagGiftListItemData(giftValue, isSelected = i == 0)
                        } else {
                            if (giftValue.bagId == selectBagGift!!.bagId) {
                                onBagGiftSelected(giftValue)
                            }
                            return@mapIndexed BagGiftListItemData(giftValue,
                                isSelected = giftValue.bagId == selectBagGift!!.bagId)
                        }
                    }.toMutableList()
                    adapter.setItems(bagDataList)
                }
            }
            else -> {
                adapter.setItems(mutableListOf<GiftListItem>())
                showEmpty(GiftListErrorEmptyType.BAG_EMPTY)
            }
        }
    }

    private fun showEmpty(emptyType: GiftListErrorEmptyType) {
        // The list is reset to one column so the single empty item spans the full width; the grid
        // is brought back in onGetBag or onGetGifts when data arrives.
        binding.giftList.itemAnimator = null
        binding.giftList.layoutManager = LinearLayoutManager(context,
            RecyclerView.VERTICAL,
            false)
        binding.giftList.adapter = adapter
        val tempDataList = mutableListOf<GiftListItem>()
        // The list holds a single item carrying the empty type, so GiftEmptyDelegate can tell the
        // bag case from the customize case.
        tempDataList.add(GiftListEmptyItem(emptyType))
        adapter.setItems(tempDataList)
    }

    override fun onResume() {
        super.onResume()

        // Only NORMAL pages check first-charge state on each resume; the answer arrives through
        // the recharge result observer in observeViewModel.
        if (getPageType() == GiftPageType.NORMAL) {
            rechargePackageViewModel?.checkIsFirstCharge()
        }
    }

    private fun getFirstChargeData(): GiftListFirstChargeItem? {
        // Returns null when slot 0 is empty or holds anything other than a first-charge item.
        return adapter.getItem(0) as? GiftListFirstChargeItem
    }

    private fun getRechargeData(): GiftListRechargeItem? {
        // Reads the slot given by rechargeIndex, so it finds the recharge banner whether or not a
        // first-charge banner comes before it.
        return adapter.getItem(rechargeIndex()) as? GiftListRechargeItem
    }

    // The recharge banner sits right after the first-charge banner when both are shown.
    private fun rechargeIndex() = if (adapter.getItem(0) is GiftListFirstChargeItem) 1 else 0

    /**
     * Adds nothing when no first-charge banner is cached; addRechargeData below follows the same
     * rule.
     */
    private fun addFirstChargeData(list: MutableList<GiftListItem>) {
        firstChargeItemData?.let { list.add(it) }
    }

    private fun addRechargeData(list: MutableList<GiftListItem>) {
        rechargeItemData?.let { list.add(it) }
    }
}
