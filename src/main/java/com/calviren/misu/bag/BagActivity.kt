/*
 * Hosts a five-page pager of bag fragments with a matching tab strip and a top-bar button that
 * routes to "/record". The start page comes from the "extra_index" intent extra. A one-second
 * timer asks whichever page is showing to update its time. The inner adapter creates each page and
 * keeps the latest instance for each position, which is how the timer reaches the visible page.
 * The timer lives from view setup until onDestroy cancels it.
 */
package com.calviren.misu.bag

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.route.Router
import com.calviren.frame.commonui.recycler.RecyclerViewUtils
import app.ui.adapter.ActivityTitleAdapter
import app.resource.ResourceUtils
import app.bag.ui.binding.BagActivityBinding
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.bag.frames.FramesBagFragment
import com.calviren.misu.bag.noble.NobleBagFragment
import com.calviren.misu.bag.textbubble.BubbleBagFragment
import com.calviren.misu.bag.theme.ThemesBagFragment
import com.calviren.misu.bag.vehicles.VehiclesBagFragment
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode

class BagActivity:BaseActivity(){

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BagActivityBinding.inflate(layoutInflater)
    }
    private lateinit var bagPageAdapter: BagPageAdapter
    /**
     * Page to open first; initViewModel reads it for both the pager and the tab strip.
     */
    var pageIndex = 0
    /**
     * Non-null from initViewModel until onDestroy cancels and clears it.
     */
    private var refreshTimer: Timer? = null

    override fun onPreCreate() {
        super.onPreCreate()
        Router.defaultInstance.bindObject(this)
        // The same key is read twice: as an int here, then as a string in parseExtraIndex, which
        // overrides this value only when the string parses.
        pageIndex = intent.getIntExtra("extra_index", 0)
        parseExtraIndex()
    }

    private var extraIndex: String? = null
    /**
     * Example: a string "4" becomes 2 and "1" stays 1. A missing string, or a non-numeric one
     * whose NumberFormatException is caught, leaves the int read above. Only the upper bound is
     * applied.
     */
    private fun parseExtraIndex() {
        extraIndex = intent.getStringExtra("extra_index")
        pageIndex = try {
            // An index passed as a string is capped at the third page
            extraIndex?.toInt()?.coerceAtMost(2) ?: pageIndex
        } catch (_: Exception) {
            pageIndex
        }

    }

    override fun initViewModel() {
        ActivityInitHelper.setup(this)

        setContentView(binding.root)
        bagPageAdapter = BagPageAdapter()
        binding.viewPager.adapter = bagPageAdapter
        // With saving disabled the pager does not restore its own page state, so the page set from
        // pageIndex decides where it opens.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.currentItem = pageIndex
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { RecyclerViewUtils.setup(it) }
        binding.viewPager.setCurrentItem(pageIndex)
        // Ties the tabs to the same pager, takes titles from the adapter and selects pageIndex at
        // start.
        binding.commonTabLayout.setupWithDataAdapter(binding.viewPager, bagPageAdapter, pageIndex)

        binding.topBar.setRightDrawable(R.drawable.icon_ic_record)
        binding.topBar.getRightView().setOnClickListener {
            Router.defaultInstance.buildRequest(this, "/record").navigate()
        }
        // Timer runs its task on its own background thread, not the main thread.
        refreshTimer = Timer()
        val timeTask: TimerTask = object : TimerTask() {
            override fun run() {
                // The lookup and update are posted to the UI thread because the task runs off the
                // main thread.
                runOnUiThread {
                    // Only the visible page is updated. A page the pager has not created yet
                    // yields null and is skipped, and the type check skips a fragment of another
                    // kind at that position.
                    when (binding.viewPager.currentItem) {
                        0 -> {
                            bagPageAdapter.getFragmentAt(0)?.let {
                                if (it is VehiclesBagFragment) {
                                    it.updateTime()
                                }
                            }
                        }
                        1 -> {
                            bagPageAdapter.getFragmentAt(1)?.let {
                                if (it is FramesBagFragment) {
                                    it.updateTime()
                                }
                            }
                        }
                        2 -> {
                            bagPageAdapter.getFragmentAt(2)?.let {
                                if (it is ThemesBagFragment) {
                                    it.updateTime()
                                }
                            }
                        }
                        3 -> {
                            bagPageAdapter.getFragmentAt(3)?.let {
                                if (it is NobleBagFragment) {
                                    it.updateTime()
                                }
                            }
                        }
                        4 -> {
                            bagPageAdapter.getFragmentAt(4)?.let {
                                if (it is BubbleBagFragment) {
                                    it.updateTime()
                                }
                            }
                        }
                    }
                }
            }
        }
        // First tick after one second, then every second until onDestroy cancels the timer.
        refreshTimer!!.schedule(timeTask, 1000.toLong(), 1000.toLong())
    }

    /**
     * Positions map to vehicles, frames, themes, noble and text bubble in that order.
     * createFragment, getPageTitle and getFragmentAt must keep this mapping, and position 2 falls
     * to their else branch.
     */
    inner class BagPageAdapter : ActivityTitleAdapter(this@BagActivity) {
        var vehiclesFragment: VehiclesBagFragment? = null
        var framesFragment: FramesBagFragment? = null
        var themesFragment: ThemesBagFragment? = null
        var bubbleFragment: BubbleBagFragment? = null
        var nobleFragment: NobleBagFragment? = null

        /**
         * Each call replaces the stored field for that position, so getFragmentAt returns the most
         * recently created page for it.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    vehiclesFragment = VehiclesBagFragment()
                    vehiclesFragment!!
                }
                1 -> {
                    framesFragment = FramesBagFragment()
                    framesFragment!!
                }
                3 -> {
                    nobleFragment = NobleBagFragment()
                    nobleFragment!!
                }
                4 -> {
                    bubbleFragment = BubbleBagFragment()
                    bubbleFragment!!
                }
                else -> {
                    themesFragment = ThemesBagFragment()
                    themesFragment!!
                }
            }
        }


        override fun getPageTitle(position: Int): String? {
            return when (position) {
                0 -> ResourceUtils.getString(R.string.bag_vehicles)
                1 -> ResourceUtils.getString(R.string.bag_frames)
                3 -> ResourceUtils.getString(com.calviren.misu.R.string.profile_nobel)
                4 -> ResourceUtils.getString(R.string.bag_text_bubble)
                else -> ResourceUtils.getString(R.string.bag_theme)
            }
        }

        /**
         * Returns null until the pager has created that position. Any position other than 0, 1, 3
         * or 4 maps to the themes page.
         */
        fun getFragmentAt(position: Int): BaseBagFragment? {
            return when (position) {
                0 -> if (vehiclesFragment != null) {
                    vehiclesFragment!!
                } else null
                1 -> if (framesFragment != null) {
                    framesFragment!!
                } else null
                3 -> if (nobleFragment != null) {
                    nobleFragment!!
                } else null
                4 -> if (bubbleFragment != null) {
                    bubbleFragment!!
                } else null
                else -> if (themesFragment != null) {
                    themesFragment!!
                } else null
            }
        }

        override fun getItemCount(): Int {
            // Must match the five positions handled by the adapter's mappings and by the timer's
            // switch.
            return 5
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling ends the timer thread so no more updates are posted after this activity is
        // destroyed.
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
            refreshTimer = null
        }
    }
}
