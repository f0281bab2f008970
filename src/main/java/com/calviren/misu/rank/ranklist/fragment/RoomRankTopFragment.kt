/*
 * Shows a room's rank in a two-page pager (daily and weekly) with a tab strip above it and a
 * background chosen by rank type. newInstance packs the room id and type into the arguments. The
 * roomId and roomRankType fields must hold those values before initViews first reads the lazy
 * adapter, because the tab list captures them only once. Tab titles are coloured by selection: the
 * mediator paints each tab when it is created, using currentPagePosition, and the tab listener
 * repaints tabs as the selection changes.
 */
package com.calviren.misu.rank.ranklist.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.rank.binding.RoomRankBinding
import app.rank.binding.TabTitleBinding
import com.calviren.frame.commonui.recycler.RecyclerViewUtils
import app.result.lazyNone
import app.route.Router
import app.tab.Tab as TabItem
import app.tab.TabPagerAdapter
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.FragmentViewBindings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.rank.R
import com.calviren.misu.rank.ranklist.RoomRankCycle
import com.calviren.misu.rank.ranklist.RoomRankType

/**
 * 房间内榜单
 */
class RoomRankTopFragment : BaseFragment(R.layout.fragment_rank_room_top) {

    companion object {
        private const val EXTRA_ROOM_ID = "extra_room_id"
        private const val EXTRA_ROOM_RANK_TYPE = "extra_room_rank_type"

        /**
         * Both values are stored as Serializable, so a null roomId is stored as null, and the type
         * is stored as its Int code rather than the enum.
         */
        fun newInstance(roomId: Long?, type: RoomRankType): RoomRankTopFragment {
            val args = Bundle()
            val fragment = RoomRankTopFragment()
            args.putSerializable(EXTRA_ROOM_ID, roomId)
            args.putSerializable(EXTRA_ROOM_RANK_TYPE, type.type)
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds the tabs in page order, daily at index 0 and weekly at index 1. Each tab holds a
         * lambda, so its page fragment is created only when that lambda runs.
         */
        fun getRoomRankListPageTabs(
            roomId: Long?,
            roomRankType: Int,
        ): List<TabItem> {
            val items = ArrayList<TabItem>()
            items.add(
                TabItem(R.string.rank_room_rank_tab_daily) {
                    RoomRankListFragment.newInstance(
                        roomId,
                        roomRankType,
                        RoomRankCycle.DAILY.cycle
                    )
                }
            )
            items.add(
                TabItem(R.string.rank_room_rank_tab_weekly) {
                    RoomRankListFragment.newInstance(
                        roomId,
                        roomRankType,
                        RoomRankCycle.WEEKLY.cycle
                    )
                }
            )
            return items
        }
    }

    /**
     * Index of the page last reported by onPageSelected. The mediator reads it to decide whether a
     * tab is drawn as selected when that tab is created.
     */
    private var currentPagePosition = 0
    private val binding: RoomRankBinding by FragmentViewBindings.viewBinding(
        this,
        RoomRankBinding::bind
    )
    /**
     * Stays null until something assigns it, such as the binder class, which fills it from the
     * arguments.
     */
    var roomId: Long? = null
    var roomRankType: Int = RoomRankType.TOP_GIFTER.type

    /**
     * Built on first access, so it sees roomId and roomRankType only as they are at that moment.
     * Later changes to those fields do not rebuild the tabs.
     */
    private val adapter by lazyNone {
        TabPagerAdapter(
            this,
            getRoomRankListPageTabs(roomId, roomRankType)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bindObject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        // ViewPager2 的第一个child 始终是RecyclerView
        binding.viewPager.getChildAt(0).let {
            if (it is RecyclerView) {
                RecyclerViewUtils.setup(it)
            }
        }
        // The mediator calls this block for each tab (index 0 and 1 here). While
        // currentPagePosition is still 0, the daily tab gets the dark selected colour and the
        // weekly tab gets white. This is the only place where the title text is set.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.setCustomView(R.layout.rank_item_room_rank_tab)
            updateTabView(
                tab,
                currentPagePosition == position,
                ResourceUtils.getString(adapter.getTab(position).titleResId)
            )
        }.attach()
        // Repaints only the colour. Passing no text keeps the title the mediator already set.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPagePosition = position
            }
        })
        // Moves to the daily page without animation.
        binding.viewPager.setCurrentItem(0, false)
        // Any rank type other than these two leaves the layout's own background unchanged.
        when (roomRankType) {
            RoomRankType.TOP_GIFTER.type -> {
                binding.roomRankBg.background =
                    ResourceUtils.getDrawable(R.drawable.room_rank_gifter_bg)
            }
            RoomRankType.TOP_STAR.type -> {
                binding.roomRankBg.background =
                    ResourceUtils.getDrawable(R.drawable.room_rank_star_bg)
            }
        }
    }

    /**
     * Does nothing when the tab is null or has no custom view. The title view is reached by
     * binding the custom view each time, so the tab must be using the rank_item_room_rank_tab
     * layout.
     */
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, text: String? = null) {
        tab?.customView?.let { container ->
            val binding = TabTitleBinding.bind(container)
            text?.let {
                binding.tabTitle.text = it
            }
            // The selected tab uses the dark colour, and every other tab uses white.
            if (selected) {
                binding.tabTitle.setTextColor(
                    ResourceUtils.getColor(
                        com.calviren.misu.R.color.color_FF373C49
                    )
                )
            } else {
                binding.tabTitle.setTextColor(
                    ResourceUtils.getColor(
                        com.calviren.misu.R.color.white
                    )
                )
            }
        }
    }
}
