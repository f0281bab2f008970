/*
 * Shows a ranking screen with three rows of tabs over a pager of three RankListFragment pages.
 * initViewModel builds the area tabs, the type tabs and then the pager. Selecting a type tab sets
 * listMode, which picks the header background, the highlight color, the empty-list tip and the
 * style pushed to every created fragment. Selecting an area tab sets area, which is pushed the
 * same way, and a date chosen in the picker is stored and sent to each fragment. Fragments are
 * looked up by their pager tag, so only pages already created get these updates.
 */
package com.calviren.misu.rank

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.rank.data.RankListErrorEmptyType
import com.calviren.misu.rank.ranklist.RankListFragment
import com.calviren.misu.rank.ranklist.fragment.WheelDatePickerDialogFragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlin.LazyThreadSafetyMode
import profile.module.ProfileModule
import app.rank.binding.RankActivityBinding
import app.rank.binding.RankAreaTabBinding
import app.rank.binding.RankTimeTabBinding
import app.rank.binding.RankTypeTabBinding
import app.result.LazyUtils
import app.locale.region.RegionHelper
import app.resource.ResourceUtils
import app.ui.adapter.ActivityTitleAdapter

/**
 * 排行榜Activity，包含派对、送礼、明星三种榜单
 */
class RankActivity : BaseActivity() {

    /**
     * Created on first access, which happens in initViewModel; NONE skips locking because only the
     * main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RankActivityBinding.inflate(layoutInflater)
    }

    companion object

    /**
     * Index of the selected type tab (0, 1 or 2). It drives the background, badge color, empty tip
     * and fragment style.
     */
    private var listMode = 0

    /**
     * 0 or 1 from the area tab row; position 1 is the tab titled with the region's country.
     */
    private var area = 0

    private lateinit var pageAdapter: RankPagerAdapter

    /**
     * Zero means no date has been picked yet, and the picker then opens at the current time.
     */
    private var birthdayMillis: Long = 0

    override fun initViewModel() {
        super.initViewModel()
        setContentView(binding.root)
        // Pushes the top bar below the status bar; the cast assumes the bar sits in a
        // ConstraintLayout.
        binding.topBar.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            topMargin = QMUIStatusBarHelper.getStatusbarHeight(this@RankActivity)
        }
        binding.topBar.getRightView().setOnClickListener {
            showBirthdayPicker()
        }
        binding.topBar.setTitle(R.string.rank_title)
        binding.topBar.setTitleTextColor(com.calviren.misu.R.color.white)
        setupAreaTabs()
        setupTopTabs()
        setupPager()
        refreshTopTabMode()
        // The area row is built and styled but hidden here, so while it stays hidden no selection
        // changes area from 0.
        binding.topTabLayout.setVisibility(View.GONE)
    }

    private fun setupAreaTabs() {
        // Tabs are added before the listener is registered, so preselecting tab 0 fires no
        // callback.
        binding.topTabLayout.addTab(binding.topTabLayout.newTab(), true)
        binding.topTabLayout.addTab(binding.topTabLayout.newTab(), false)

        val tabPrivate = RankAreaTabBinding.inflate(
            LayoutInflater.from(this),
            null,
            false
        )
        binding.topTabLayout.getTabAt(0)?.customView = tabPrivate.root

        val tabPublic = RankAreaTabBinding.inflate(
            LayoutInflater.from(this),
            null,
            false
        )
        tabPublic.tabTitle.text =
            ProfileModule.translateCountryCode(RegionHelper.countryCode)
        binding.topTabLayout.getTabAt(1)?.customView = tabPublic.root
        // Only the second tab gets an explicit style call here; it starts in the unselected look.
        applyPlainTabStyle(binding.topTabLayout.getTabAt(1), false)

        // On selection, area is updated and sent to the fragments before the tab is restyled.
        binding.topTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                refreshAreaTabMode()
                applyPlainTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                applyPlainTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setupTopTabs() {
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), true)
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)

        val giftTab = RankTypeTabBinding.inflate(
            LayoutInflater.from(this),
            null,
            false
        )
        val tab0 = binding.typeTabLayout.getTabAt(0)
        tab0?.setCustomView(giftTab.root)
        // listMode is still 0 at this point, so the first tab gets the color for mode 0.
        applyBadgeTabStyle(tab0, true)


        val guardTab = RankTypeTabBinding.inflate(
            LayoutInflater.from(this),
            null,
            false
        )
        guardTab.tabTitle.setText(R.string.rank_top_gifters)
        val tab1 = binding.typeTabLayout.getTabAt(1)
        tab1?.setCustomView(guardTab.root)
        applyBadgeTabStyle(tab1,false)


        val contributionTab = RankTypeTabBinding.inflate(
            LayoutInflater.from(this),
            null,
            false
        )
        contributionTab.tabTitle.setText(R.string.rank_top_star)
        val tab2 = binding.typeTabLayout.getTabAt(2)
        tab2?.setCustomView(contributionTab.root)
        applyBadgeTabStyle(tab2,false)

        binding.typeTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The mode is refreshed before restyling so the new tab takes the new color. For
                // example, picking tab 2 sets listMode to 2, and its text then uses colorA517FF.
                refreshTopTabMode()
                applyBadgeTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                applyBadgeTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setupPager() {
        // With three pages, a limit of 2 keeps every page in reach from any position. Once laid
        // out, all three fragments exist for the broadcast loops below.
        binding.viewPager.setOffscreenPageLimit(2)
        pageAdapter = RankPagerAdapter()
        binding.viewPager.setAdapter(pageAdapter)
        // The mediator creates one time tab per page and switches pages on tab clicks. Position 1
        // gets the weekly title in the unselected style, and position 0 the daily title, selected.
        TabLayoutMediator(binding.timeTabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(
                RankTimeTabBinding.inflate(
                    LayoutInflater.from(this),
                    null,
                    false
                ).root
            )
            applyTabStyle(
                tab,
                position == 0, when (position) {
                    1 -> ResourceUtils.getString(R.string.rank_weekly_capital_first)
                    2 -> ResourceUtils.getString(R.string.rank_monthly_capital_first)
                    else -> ResourceUtils.getString(R.string.rank_daily_capital_first)
                }
            )
        }.attach()
        // This listener only restyles; page switching is handled by the mediator.
        binding.timeTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                applyTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                applyTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * This must run after setupPager, because the broadcasts below read the lateinit pageAdapter.
     * A position of -1 (no selection) falls to mode 0.
     */
    private fun refreshTopTabMode() {
        listMode = when (binding.typeTabLayout.selectedTabPosition) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        binding.topBgImage.setImageResource(getTabBackgroundRes())
        updateEmptyTips(
            when (binding.typeTabLayout.selectedTabPosition) {
                1 -> RankListErrorEmptyType.TopGifterListEmpty
                2 -> RankListErrorEmptyType.TopStarListEmpty
                else -> RankListErrorEmptyType.TopPartyListEmpty
            }
        )
        updateAllStyles()
    }

    /**
     * Any position but 1, including -1, maps to 0.
     */
    private fun refreshAreaTabMode() {
        this.area = when (binding.topTabLayout.selectedTabPosition) {
            1 -> 1
            else -> 0
        }
        updateAreaStyles()
    }

    private fun getTabBackgroundRes(): Int {
        return when (listMode) {
            1 -> R.drawable.rank_top_gift_bg
            2 -> R.drawable.rank_top_star_bg
            else -> R.drawable.rank_top_party_bg
        }
    }

    /**
     * Gives the text color of the selected type tab for the current listMode.
     */
    private fun getCurrentTabColor(): Int {
        return when (listMode) {
            1 -> colorFF7312
            2 -> colorA517FF
            else -> colorFF5A72
        }
    }

    private val colorFF5A72 by LazyUtils.lazyNone {
        ResourceUtils.getColor(com.calviren.misu.R.color.color_FE5971)
    }

    private val colorA517FF by LazyUtils.lazyNone {
        ResourceUtils.getColor(com.calviren.misu.R.color.color_A416FE)
    }

    
    private val colorFF7312 by LazyUtils.lazyNone {
        ResourceUtils.getColor(com.calviren.misu.R.color.color_FE7211)
    }

    /**
     * Page i holds RankListFragment.newInstance(i), so pages 0, 1 and 2 receive arguments 0, 1 and
     * 2.
     */
    private inner class RankPagerAdapter : ActivityTitleAdapter(this@RankActivity) {
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> RankListFragment.newInstance(1)
                2 -> RankListFragment.newInstance(2)
                else -> RankListFragment.newInstance(0)
            }
        }

        /**
         * Finds a page by the tag "f" plus its position in supportFragmentManager. It returns null
         * for a page not yet created. A fragment under that tag that is not a BaseFragment makes
         * the cast throw.
         */
        fun getFragmentAt(position: Int): BaseFragment? {
            return supportFragmentManager.findFragmentByTag("f" + position) as BaseFragment?
        }

        /**
         * Titles stay empty because the time tabs get their text in the mediator.
         */
        override fun getPageTitle(position: Int): String = ""
    }

    /**
     * Binds to the tab's existing custom view and does nothing if the tab or view is null. The
     * text is replaced only when given, so calls from the listener keep the mediator's title.
     */
    private fun applyTabStyle(
        tab: TabLayout.Tab?,
        selected: Boolean,
        text: String? = null,
    ) {
        tab?.customView?.let { view ->
            val tabBinding = RankTimeTabBinding.bind(view)
            if (text != null) {
                tabBinding.tabTitle.text = text
            }
            if (selected) {
                tabBinding.tabTitle.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_FFFFFF))
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabBinding.vLine.visibility = View.VISIBLE
            } else {
                tabBinding.tabTitle.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_7FFFFFFF))
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabBinding.vLine.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Same selected and unselected look as applyTabStyle, for area tabs, without changing text.
     */
    private fun applyPlainTabStyle(
        tab: TabLayout.Tab?,
        selected: Boolean,
    ) {
        tab?.customView?.let { view ->
            val tabBinding = RankAreaTabBinding.bind(view)
            if (selected) {
                tabBinding.tabTitle.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_FFFFFF))
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabBinding.vLine.visibility = View.VISIBLE
            } else {
                tabBinding.tabTitle.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_7FFFFFFF))
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabBinding.vLine.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * When selected, the text takes the listMode color on a rounded white background. Otherwise it
     * turns translucent white on a transparent background.
     */
    private fun applyBadgeTabStyle(
        tab: TabLayout.Tab?,
        selected: Boolean,
    ) {
        tab?.customView?.let { view ->
            val tabBinding = RankTypeTabBinding.bind(view)
            if (selected) {
                tabBinding.tabTitle.setTextColor(getCurrentTabColor())
                tabBinding.tabTitle.setBackgroundResource(com.calviren.misu.R.drawable.common_white_radius_18_bg)
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tabBinding.tabTitle.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_7FFFFFFF))
                tabBinding.tabTitle.setBackgroundResource(com.calviren.misu.R.color.transparent)
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    /**
     * Opens the picker at the last chosen date, or at the current time if none has been chosen.
     */
    private fun showBirthdayPicker() {
        var birthdayMills = birthdayMillis
        //生日日期设置未设置过的话，默认为当前时间
        if (birthdayMills == 0L) {
            birthdayMills = System.currentTimeMillis()
        }
        val dialogFragment = WheelDatePickerDialogFragment.newInstance(birthdayMills)
        dialogFragment.selectBirthdayCallback = object :
            WheelDatePickerDialogFragment.SelectBirthdayCallback {
            override fun onBirthdaySelected(millis: Long, yymmddStr: String) {
                reloadByDate(millis, yymmddStr)
            }
        }
        // The dialog is added to supportFragmentManager under the fragment's simpleName as its
        // tag.
        dialogFragment.show(supportFragmentManager, WheelDatePickerDialogFragment.simpleName)
    }

    /**
     * The time is stored first so that the next picker opens on it. Pages not yet created are
     * skipped by the loop.
     */
    private fun reloadByDate(time: Long, formatStr: String) {
        birthdayMillis = time
        for (i in 0..2) {
            val fragment = pageAdapter.getFragmentAt(i)
            if (fragment is RankListFragment) {
                fragment.reloadDataByChangeTime(time, formatStr)
            }
        }
    }


    /**
     * Sends the tip for the current type to each created page. Pages not yet created are skipped.
     */
    private fun updateEmptyTips(emptyTipType: RankListErrorEmptyType) {
        for (i in 0..2) {
            val fragment = pageAdapter.getFragmentAt(i)
            if (fragment is RankListFragment) {
                fragment.updateListEmptyTips(emptyTipType)
            }
        }
    }


    /**
     * Pushes listMode to each created page so the lists match the header color.
     */
    private fun updateAllStyles() {
        for (i in 0..2) {
            val fragment = pageAdapter.getFragmentAt(i)
            if (fragment is RankListFragment) {
                fragment.updateUIStyle(listMode)
            }
        }
    }

    /**
     * Pushes area to each created page. It is called only after an area tab is selected.
     */
    private fun updateAreaStyles() {
        for (i in 0..2) {
            val fragment = pageAdapter.getFragmentAt(i)
            if (fragment is RankListFragment) {
                fragment.updateUIStyleByArea(area)
            }
        }
    }


}
