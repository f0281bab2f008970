/*
 * Bottom dialog holding two fixed tabs, top gifters and top star. Each tab is a
 * RoomRankTopFragment built for the same roomId. In onCreate, the router binding fills roomId from
 * the arguments before super.onCreate, so the id is in place when pages are created. The tab
 * constants are shared by the titles, page creation and the initial selection, so they must match
 * positions 0 and 1.
 */
package com.calviren.misu.rank.ranklist.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceUtils
import app.ui.adapter.FragmentTitleAdapter
import com.calviren.frame.commonui.recycler.RecyclerViewUtils
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import app.route.Router
import app.util.DisplayUtils
import com.calviren.misu.rank.R
import app.rank.binding.RoomRankTabsBinding
import app.rank.dialog.RoomRankRulesDialog
import com.calviren.misu.rank.ranklist.RoomRankType

class RoomRankFragment : BottomDialogFragment(R.layout.rank_fragment_room_rank) {

    companion object {
        private const val TAG = "RoomRankFragment"

        const val TAB_INDEX_TOP_GIFTER = 0
        const val TAB_INDEX_TOP_STAR = 1
    }

    /**
     * Filled by the router binding. It stays null only if there are no arguments and nothing set
     * it directly.
     */
    var roomId: Long? = null

    override val fgTag: String = TAG

    override fun onStart() {
        super.onStart()
        // For example, a 2400px screen at density 3 gives 2400 - 300 = 2100px of dialog height.
        setDialogAttributes(DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(100f))
    }

    private val binding : RoomRankTabsBinding by viewBinding(RoomRankTabsBinding::bind)
    private lateinit var adapter: RoomRankPagerAdapter
    override fun initViews() {
        super.initViews()

        adapter = RoomRankPagerAdapter()
        binding.viewPager.adapter = adapter
        binding.viewPager.isSaveEnabled = false
        // Swiping is disabled, so pages change only through the tab layout.
        binding.viewPager.isUserInputEnabled = false
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let {
            RecyclerViewUtils.disableOverScroll(it)
        }

        binding.commonTabLayout.setupWithAdapter(
            viewPager = binding.viewPager,
            adapter = adapter,
            cacheCurrentItem = TAB_INDEX_TOP_GIFTER)
        // Passing false jumps straight to the first tab without animating.
        binding.viewPager.setCurrentItem(TAB_INDEX_TOP_GIFTER, false)

        binding.faqIcon.setOnClickListener {
            RoomRankRulesDialog.showRulesDialog(childFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so roomId is assigned from the arguments before the rest of
        // creation runs.
        Router.instance.bindObject(this)
        super.onCreate(savedInstanceState)
    }

    inner class RoomRankPagerAdapter : FragmentTitleAdapter(this@RoomRankFragment) {
        override fun getPageTitle(position: Int): String {
            // Any position other than 0 gets the top star title, which matches the two-page count.
            return if (position == TAB_INDEX_TOP_GIFTER) {
                ResourceUtils.getString(R.string.rank_top_gifters)
            } else {
                ResourceUtils.getString(R.string.rank_top_star)
            }
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == TAB_INDEX_TOP_GIFTER) {
                RoomRankTopFragment.newInstance(roomId, RoomRankType.TOP_GIFTER)
            } else {
                RoomRankTopFragment.newInstance(roomId, RoomRankType.TOP_STAR)
            }
        }

        /**
         * The page count is fixed and must stay in step with the two tab index constants.
         */
        override fun getItemCount() = 2

    }
}
