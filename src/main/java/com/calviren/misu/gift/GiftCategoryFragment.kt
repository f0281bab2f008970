/*
 * Shows one gift category as pages of up to eight items in a ViewPager2 with an indicator.
 * giftTabSort, set from the arguments, picks the source: bag gifts from BagViewModel when it
 * equals BAG_GIFT_FLAG, otherwise GiftViewModel's gifts filtered to that tab. Each emission is cut
 * into page slices, and initTab rebuilds the adapter and returns to the page the callback last
 * recorded.
 */
package com.calviren.misu.gift

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.util.DisplayUtils
import app.result.lazyNone
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.tab.Tab as TabItem
import app.tab.TabPagerAdapter
import bag.viewmodel.BagViewModelFactory
import gift.viewmodel.GiftViewModelFactory
import app.operation.OperationModuleImpl
import app.core.feature.operation.recharge.viewmodel.RechargePackageViewModelApi
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.calviren.misu.gift.data.GiftInfo
import app.gift.binding.GiftBannerBinding
import com.calviren.misu.gift.viewmodel.GiftViewModel
import kotlin.math.min

class GiftCategoryFragment : BaseFragment(R.layout.gift_fragment_category) {
    companion object {

        //页面类型入参，对应giftTabSort
        const val EXTRA_PAGE_TYPE = "extra_page_type"
        //背包页面标记，giftTabSort为该值时展示背包礼物
        const val BAG_GIFT_FLAG = -1

        //是否是贵族
        const val EXTRA_IS_NOBEL = "extra_is_nobel"

        /**
         * 创建GiftCategoryFragment实例
         *
         * @param pageType 页面类型
         */
        fun newInstance(pageType: Int): GiftCategoryFragment {
            val args = Bundle()
            args.putInt(EXTRA_PAGE_TYPE,pageType)
            val fragment = GiftCategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
    private val binding by viewBinding(GiftBannerBinding::bind)

    /**
     * Owned by the activity, so sibling fragments that ask for it the same way get the same
     * instance.
     */
    private val giftViewModel: GiftViewModel by viewModels({ this.requireActivity() }) { GiftViewModelFactory() }

    private val bagViewModel: BagViewModel by viewModels({ this.requireActivity() }) { BagViewModelFactory() }

    /**
     * May be null; refreshData then shows no recharge slot, and page fragments get an empty title.
     */
    internal val rechargePackageViewModel: RechargePackageViewModelApi? by lazyNone {
        OperationModuleImpl.getRechargeViewModel(requireActivity())
    }

    /**
     * Survives data refreshes so the rebuilt pager reopens the same page; only pageChangeCallback
     * changes it.
     */
    private var currentPagePosition: Int = 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPagePosition = position
        }
    }

    var giftTabSort: Int = 0

    private lateinit var adapter: TabPagerAdapter

    private var giftList = mutableListOf<GiftInfo>()

    override fun initViews() {
        super.initViews()
        // With no arguments this stays 0, the only tab that may show the recharge slot.
        giftTabSort = arguments?.getInt(EXTRA_PAGE_TYPE) ?: 0
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // giftTabSort must already be set here, since it decides which single source is observed.
        if (giftTabSort != BAG_GIFT_FLAG) {
            giftViewModel.getAllGifts().observe(viewLifecycleOwner) {
                refreshData(it)
            }
        } else {
            bagViewModel.gifts.observe(viewLifecycleOwner) {
                refreshBagData(it)
            }
        }
    }

    private fun initTab(tabItems: List<TabItem>) {
        // Called after each emission, so the adapter and tabs are replaced as a whole rather than
        // updated.
        adapter = TabPagerAdapter(this@GiftCategoryFragment, tabItems)
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(currentPagePosition, false)
        // initTab runs on every data refresh, so the single callback is removed before it is
        // registered again on the same ViewPager2.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.indicatorView
            .setSliderColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_47ffffff), ResourceUtils.getColor(com.calviren.misu.R.color.white))
            .setSliderWidth(DisplayUtils.dpToPx(6f).toFloat(), DisplayUtils.dpToPx(6f).toFloat())
            .setSlideMode(0)
            .setIndicatorStyle(0)
            .setupWithViewPager(binding.viewPager)
    }


    private fun refreshBagData(gifts: List<BagGiftInfo>) {
        // Sorted by bagId so the slices follow bagId order.
        val bagGifts = gifts.sortedBy { it.bagId }
        //礼物每页8个
        val giftForEachPage = 8

        val tabItems = mutableListOf<TabItem>()

        // Ceiling division: 17 gifts give 2 + 1 = 3 pages, sliced as 0–8, 8–16 and 16–17.
        val giftPageCount = bagGifts.size / giftForEachPage + (if (bagGifts.size % giftForEachPage > 0) 1 else 0)
        if (giftPageCount == 0)
            // An empty bag still gets one tab, whose page is created with null.
            tabItems.add(TabItem(R.string.gift_bag_gift_title) { BagPageFragment.newInstance(null)})
        else {
            for (i in 0 until giftPageCount) {
                val startIndex = i * giftForEachPage
                val endIndex = min(bagGifts.size, (i + 1) * giftForEachPage)

                val subList = bagGifts.subList(startIndex, endIndex)
                // Copied out of the subList view into a fresh ArrayList before the lambda captures
                // it.
                val array = ArrayList<BagGiftInfo>()
                array.addAll(subList)
                if (array.isNotEmpty()) {
                    tabItems.add(TabItem(R.string.gift_bag_gift_title) { BagPageFragment.newInstance(array)})
                }
            }
        }


        initTab(tabItems)

    }

    private fun refreshData(gifts: List<GiftInfo>) {
        //根据giftTabSort筛选礼物数据
        val filterGifts = gifts.filter { it.giftTabInfo?.sort == giftTabSort && it.isVisibleInGiftPanel }.sortedBy { it.sort }
        giftList.clear()
        giftList.addAll(filterGifts)
        //礼物每页8个，展示充值按钮时第一页第一个为充值按钮，因此需要减去1个礼物
        val giftForEachPage = 8

        val tabItems = mutableListOf<TabItem>()

        //只有sort为0的礼物Tab中才展示充值按钮
        val needShowRechargeGift = (giftTabSort == 0) && rechargePackageViewModel?.isRechargeEnabled == true

        //充值按钮占用一个位置
        val itemCount = if (needShowRechargeGift) filterGifts.size + 1 else filterGifts.size
        // With the recharge slot and 15 gifts, itemCount 16 gives 2 pages; without the slot and
        // with no gifts it gives 0 pages.
        val giftPageCount = itemCount / giftForEachPage + (if (itemCount % giftForEachPage > 0) 1 else 0)
        for (i in 0 until giftPageCount) {
            val showTopUp = (needShowRechargeGift && i == 0)
            // The recharge slot shifts every later page back by one gift; page 0 would start at -1
            // and is clamped to 0, and with 15 gifts page 1 starts at 7.
            var startIndex = i * giftForEachPage
            if (needShowRechargeGift)
                startIndex -= 1
            if (startIndex < 0)
                startIndex = 0
            // Page 0 with the slot takes one gift fewer: slice 0–7 holds seven gifts plus the
            // button, then page 1 takes 7–15.
            var endIndex = if (showTopUp) {
                startIndex + giftForEachPage - 1
            } else {
                startIndex + giftForEachPage
            }
            endIndex = min(filterGifts.size, endIndex)

            val subList = filterGifts.subList(startIndex, endIndex)
            val array = ArrayList<GiftInfo>()
            array.addAll(subList)
            // An empty slice gets no tab unless it holds the recharge slot, so if there are no
            // gifts and no recharge slot the pager is given an empty tab list.
            if (subList.isNotEmpty() || showTopUp) {
                tabItems.add(TabItem(R.string.gift_normal_gift_title) {
                    // Read when this lambda creates the page fragment, not when the tab list is
                    // built.
                    val rechargeTitle = rechargePackageViewModel?.entranceTitle ?: ""
                    GiftPageV2Fragment.newInstance(array, showTopUp, rechargeTitle)
                })
            }

        }

        initTab(tabItems)

    }

    fun getSelectsBagGift(): BagGiftInfo? {
        // Needs initTab to have run, as adapter is lateinit; returns null when no fragment is
        // cached for the current page.
        return (adapter.getCachedFragment(currentPagePosition) as BagPageFragment?)?.selectBagGift
    }

    fun getSelectsGift(): GiftInfo? {
        // Same rules as getSelectsBagGift, for normal gift pages.
        return (adapter.getCachedFragment(currentPagePosition) as GiftPageV2Fragment?)?.selectGift
    }
}
