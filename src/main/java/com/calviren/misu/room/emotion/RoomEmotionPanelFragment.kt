/*
 * A bottom dialog that pages the emotion list through a ViewPager2, ten emotions per page. Opening
 * the view asks the view model to download all emotion types. Each emotions update rebuilds the
 * page lists, bumps pageGeneration and notifies the adapter. Item ids combine generation and
 * position, so after a rebuild every old page id fails containsItem and its fragment is replaced
 * with a fresh RoomEmotionPageFragment built from the new lists.
 */
package com.calviren.misu.room.emotion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.result.LazyUtils
import com.calviren.frame.commonui.recycler.RecyclerViewUtils
import app.emotion.EmotionModule
import app.emotion.viewmodel.EmotionViewModelContract
import app.room.binding.EmotionPagerBinding
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.emotion.data.EmotionDownloadType
import com.calviren.misu.emotion.data.EmotionInfo
import com.calviren.misu.room.R
import kotlin.math.ceil

class RoomEmotionPanelFragment : BottomDialogFragment(R.layout.room_fragment_room_emotion_panel) {
    private val binding by FragmentViewBindings.viewBinding(this, EmotionPagerBinding::bind)
    private val emotionViewModel: EmotionViewModelContract? by LazyUtils.lazyNone {
        EmotionModule.obtainViewModel(requireActivity())
    }

    private var emotions = listOf<EmotionInfo>()
    private val pageEmotionList = mutableListOf<ArrayList<EmotionInfo>>()
    // Bumped on each page rebuild so page item ids change and old page fragments are replaced.
    private var pageGeneration = 0L
    private val emotionListPageAdapter by lazy { EmotionPagerAdapter() }

    override fun initViews() {
        super.initViews()
        binding.emotionPager.apply {
            adapter = emotionListPageAdapter
            isSaveEnabled = false
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            (getChildAt(0) as? RecyclerView)?.let { RecyclerViewUtils.disableOverScroll(it) }
        }
        binding.tabDot.setupWithViewPager(binding.emotionPager, 0)
        binding.emotionPager.setCurrentItem(0, false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        emotionViewModel?.emotions?.observe(viewLifecycleOwner) {
            emotions = it
            updateEmotionPages()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emotionViewModel?.onDownloadTypeChanged(false, EmotionDownloadType.ALL)
    }

    // Splits the emotions into pages of PAGE_EMOTION_SIZE items each.
    private fun updateEmotionPages() {
        pageEmotionList.clear()
        emotions.forEachIndexed { index, emotionInfo ->
            val pageIndex = index / PAGE_EMOTION_SIZE
            // Indexes rise one at a time, so a missing page is always the next one and appending
            // it makes pageIndex valid; 23 emotions give pages of 10, 10 and 3.
            pageEmotionList.getOrNull(pageIndex) ?: pageEmotionList.add(arrayListOf())
            pageEmotionList[pageIndex].add(emotionInfo)
        }
        pageGeneration++
        emotionListPageAdapter.notifyDataSetChanged()
    }

    inner class EmotionPagerAdapter : FragmentStateAdapter(this@RoomEmotionPanelFragment) {
        override fun createFragment(position: Int): Fragment {
            return RoomEmotionPageFragment.newInstance(pageEmotionList[position])
        }

        override fun getItemCount(): Int {
            // Counts from emotions rather than pageEmotionList. The two agree because the observer
            // sets emotions and rebuilds the pages together, e.g. ceil(23 / 10f) = 3.
            return ceil(emotions.size / PAGE_EMOTION_SIZE.toFloat()).toInt()
        }

        override fun getItemId(position: Int): Long {
            // The generation goes in the high 32 bits and the position in the low ones: generation
            // 2, position 1 gives 8589934593.
            return (pageGeneration shl 32) + position
        }

        override fun containsItem(itemId: Long): Boolean {
            // An id from an earlier generation, or a position beyond the current count, returns
            // false, so the adapter drops that page's fragment.
            return (itemId ushr 32) == pageGeneration && (itemId and 0xFFFFFFFFL) < itemCount
        }
    }

    companion object {
        private const val PAGE_EMOTION_SIZE = 10
    }
}
