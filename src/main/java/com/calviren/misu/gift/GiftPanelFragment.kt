/*
 * Shows gift categories as ViewPager2 pages under a TabLayout, with a final bag page that a
 * separate bag button also opens. The gift list from the activity-scoped GiftViewModel is used
 * only once: its first emission builds one tab per distinct tab sort value, appends the bag tab
 * and picks the starting page. currentPagePosition, kept current by the page callback, is what the
 * selection getters and isSelectedBagTab read, so they answer for the page now shown. Bag gifts
 * from BagViewModel are sorted by bagId and saved to BagLocalPref, whose marked and max ids decide
 * whether the bag red dot shows.
 */
package com.calviren.misu.gift

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.viewmodel.BagViewModel
import bag.viewmodel.BagViewModelFactory
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.viewmodel.GiftViewModel
import gift.viewmodel.GiftViewModelFactory
import app.gift.binding.GiftBagBinding
import app.gift.binding.GiftTabItemBinding
import app.ui.view.hide
import app.ui.view.show
import app.tab.TabV2 as TitledTabItem
import app.tab.TitledTabPagerAdapter
import gift.listener.GiftMarker
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import java.util.ArrayList

class GiftPanelFragment : BaseFragment(R.layout.gift_fragment_gift_panel) {

    private val binding by viewBinding(GiftBagBinding::bind)

    private val giftViewModel by activityViewModels<GiftViewModel> {
        GiftViewModelFactory()
    }

    private val bagViewModel by activityViewModels<BagViewModel> {
        BagViewModelFactory()
    }

    private var adapter: TitledTabPagerAdapter? = null

    private var listener: GiftMarker? = null

    /**
     * Index of the page now shown; the bag page is always the last index, itemCount - 1.
     */
    private var currentPagePosition = 0

    /**
     * Stays true until the default tab has been applied once; it is cleared before the first build
     * when the arguments carry extra_gift_index 0.
     */
    private var needResetPage = true

    /**
     * Reads the selection from the cached fragment of the current page, giving null before the
     * tabs exist or when that page's fragment is not cached.
     */
    fun getSelectedGift(): GiftInfo? {
        val tabAdapter = adapter ?: return null
        val fragment = tabAdapter.getCachedFragment<GiftCategoryFragment>(currentPagePosition)
        return fragment?.getSelectsGift()
    }

    fun getSelectedBagGift(): BagGiftInfo? {
        val tabAdapter = adapter ?: return null
        val fragment = tabAdapter.getCachedFragment<GiftCategoryFragment>(currentPagePosition)
        return fragment?.getSelectsBagGift()
    }

    override fun initViews() {
        super.initViews()
    }

    /**
     * The bag tab is appended last, so sitting on index itemCount - 1 means the bag page is shown;
     * returns false before the adapter exists.
     */
    fun isSelectedBagTab(): Boolean {
        val tabAdapter = adapter ?: return false
        return currentPagePosition == tabAdapter.itemCount - 1
    }

    override fun loadData() {
        super.loadData()
        bagViewModel.reset()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer removes itself on its first delivery, so the tabs are built from one gift
        // list only and later emissions never rebuild the pager.
        giftViewModel.getAllGifts().observe(viewLifecycleOwner) { it: List<GiftInfo> ->
            giftViewModel.getAllGifts().removeObservers(viewLifecycleOwner)
            refreshTabViewPager(it)
        }

        // Every bag update saves the max bag id again, which the red dot check compares against.
        bagViewModel.gifts.observe(viewLifecycleOwner) {
            saveMaxBagId(it)
        }
    }

    fun setOnGiftPanelChangeListener(l: GiftMarker) {
        listener = l
    }

    private fun refreshTabViewPager(giftList: List<GiftInfo>) {
        // Only gifts whose tab has display true are kept; the filter also guarantees non-null
        // giftTabInfo, which GiftTabSortComparator requires.
        val giftTabList = giftList.filter { it.giftTabInfo?.display == true }.sortedWith(GiftTabSortComparator())
        val collectionSort = ArrayList<Int>()
        val list: MutableList<TitledTabItem> = ArrayList()
        if (needResetPage) {
            // Example: extra_gift_index 0 makes this false, so the pager opens on page 0 rather
            // than the id-2 tab; missing arguments or any other index leave it true.
            needResetPage = !(arguments != null && (arguments?.getInt("extra_gift_index", -1) == 0))
        }

        var indexForReset = -1
        for (giftInfo in giftTabList) {
            val tab = giftInfo.giftTabInfo
            // Gifts sharing a sort value map to one tab, e.g. sorts 1, 1, 3 give two tabs; each
            // category fragment is created lazily from its sort.
            if (tab != null && !collectionSort.contains(tab.sort)) {
                collectionSort.add(tab.sort)
                list.add(TitledTabItem(tab.name) { GiftCategoryFragment.newInstance(tab.sort) })
                if (tab.id == 2L) {
                    // 重置时默认选中 id 为 2 的选项卡
                    indexForReset = list.size - 1
                }
            }
        }
        // 添加背包选项卡
        list.add(TitledTabItem("") { GiftCategoryFragment.newInstance(-1) })
        // The bag page, category -1 with an empty title, is the last item, and every itemCount - 1
        // check relies on that order.
        adapter = TitledTabPagerAdapter(this, list)
        binding.viewPager.adapter = adapter
        // The bag tab gets gift_item_gift_tab_empty and the others gift_item_gift_tab, each styled
        // as selected when its position equals currentPagePosition.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabAdapter = adapter ?: return@TabLayoutMediator
            if (position == tabAdapter.itemCount - 1) {
                tab.setCustomView(R.layout.gift_item_gift_tab_empty)
                updateTabView(tab, currentPagePosition == position, tabAdapter.getTab(position).title)
            } else {
                tab.setCustomView(R.layout.gift_item_gift_tab)
                updateTabView(tab, currentPagePosition == position, tabAdapter.getTab(position).title)
            }
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

        })


        // Example: tabs with ids 5, 2, 7 give indexForReset 1, so the pager opens on page 1 and
        // needResetPage is cleared; with no id-2 tab it opens on page 0.
        if (needResetPage && indexForReset != -1) {
            needResetPage = false
            binding.viewPager.setCurrentItem(indexForReset, false)
            // Set directly because the page callback is registered only afterwards and never sees
            // this initial selection.
            currentPagePosition = indexForReset
        } else {
            binding.viewPager.setCurrentItem(0, false)
            currentPagePosition = 0
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPagePosition = position
                // The red dot shows only while the max bag id is above the marked one, and is
                // always hidden while the bag page itself is shown.
                if (BagLocalPref.maxMarkedBagId >= BagLocalPref.maxBagId) {
                    binding.bagRedDot.hide()
                } else {
                    binding.bagRedDot.show()
                }
                val tabAdapter = adapter ?: return
                if (position == tabAdapter.itemCount - 1) {
                    binding.bagTv.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_FCE54D))
                    binding.bagDiv.show()
                    binding.bagRedDot.hide()
                } else {
                    binding.bagTv.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.white))
                    binding.bagDiv.hide()
                }
            }
        })

        // Jumps to the last page, the bag tab, without animation.
        binding.bagCl.setOnClickListener {
            val tabAdapter = adapter ?: return@setOnClickListener
            binding.viewPager.setCurrentItem(tabAdapter.itemCount - 1, false)
        }
    }

    private fun saveMaxBagId(list: List<BagGiftInfo>) {
        // The list arrives in ascending bagId order, e.g. ids 9, 3, 5 are passed as 3, 5, 9.
        val sortedList = list.sortedWith(BagIdComparator())
        BagLocalPref.saveMaxBagId(sortedList)
    }

    /**
     * A null title keeps the current text, so selection changes only restyle the tab: selected
     * tabs get color_FCE54D and a visible divider, others color_72FFFFFF and a gone divider.
     */
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
        tab ?: return
        try {
            val tabView = tab.customView
            try {
                if (tabView != null) {
                    val view = GiftTabItemBinding.bind(tabView)
                    if (title != null) {
                        view.tabTitle.text = title
                    }
                    if (selected) {
                        view.tabTitle.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_FCE54D))
                        view.div.visibility = View.VISIBLE
                    } else {
                        view.tabTitle.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_72FFFFFF))
                        view.div.visibility = View.GONE
                    }
                }
            } catch (t: Throwable) {
                // When binding the custom view fails and the tab view has no layout params yet, a
                // draw listener sets the tab width to 1 once it is drawn.
                if (tab.view.layoutParams == null) {
                    tab.view.viewTreeObserver.addOnDrawListener(TabWidthCollapseListener(tab))
                }
            }
        } catch (t: Throwable) {

        }
    }

    companion object {
        /**
         * The bundle may carry extra_gift_index; a value of 0 stops the panel from opening on the
         * id-2 tab.
         */
        fun createInstance(bundle: Bundle? = null): GiftPanelFragment {
            val f = GiftPanelFragment()
            f.arguments = bundle
            return f
        }
    }
}
