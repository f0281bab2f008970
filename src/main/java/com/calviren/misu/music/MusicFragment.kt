/*
 * Shows a bottom sheet of music tabs with a search field, an add button and a playback control
 * panel. Pressing Enter searches only the visible tab, while emptying the field ends search on
 * every tab through SearchTextWatcher. The view model is shared at activity scope, and onCreate
 * reports a show event only when playback is stopped.
 */
package com.calviren.misu.music

import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import app.util.DisplayUtils
import app.result.lazyNone
import app.route.Router
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.tab.Tab as TabItem
import app.music.SearchListener
import app.tab.TabPagerAdapter
import app.ui.toast.showToast
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.statistics.CommonEventValue
import app.music.binding.MusicSearchBinding
import com.calviren.misu.music.local.LocalMusicFragment
import com.calviren.misu.music.my.MyMusicFragment
import com.calviren.misu.music.stat.MusicStatEvent
import com.calviren.misu.music.view.MusicControlComp
import com.calviren.misu.music.viewmodel.MusicViewModel
import app.lib.ui.util.KeyboardUtils

class MusicFragment : BottomDialogFragment(R.layout.music_fragment_music) {

    companion object {
        private const val TAG = "MusicFragment"

        /**
         * Builds a fresh list on each call with a single tab, so the pager has one page, whose
         * fragment comes from the lambda.
         */
        fun getTabs(): List<TabItem> {
            val list = mutableListOf<TabItem>()
            list.add(TabItem(R.string.music_my) {
                MyMusicFragment.newInstance()
            })
            return list
        }
    }

    override val fgTag: String = TAG

    private val binding by viewBinding(MusicSearchBinding::bind)

    /**
     * Created on first access, which happens when initViews sets the pager adapter.
     */
    private val adapter by lazyNone { TabPagerAdapter(this, getTabs()) }

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this
     * MusicViewModel instance.
     */
    private val musicViewModel by viewModels<MusicViewModel>({ requireActivity() })

    /**
     * Set from outside. onCreate maps 1 to the music-guide source and maps null or any other value
     * to room settings.
     */
    var source: Int? = null

    private fun search() {
        val keyword = binding.searchEditText.text.toString().trim()
        // Whitespace-only input trims to empty and is rejected with a toast, leaving the cancel
        // button as it was.
        if (keyword.isEmpty()) {
            showToast(
                    ResourceUtils.getString(com.calviren.misu.R.string.common_input_empty))
            return
        }
        binding.searchCancel.visibility = View.VISIBLE
        // Only the current page gets the keyword. A null result from getFragment skips the call.
        getFragment<SearchListener>(binding.viewPager.currentItem)?.search(keyword)
    }

    /**
     * Hides the cancel button and tells every cached page, not just the current one, to leave
     * search mode.
     */
    fun finishSearch() {
        binding.searchCancel.visibility = View.GONE
        for (i in 0 until adapter.itemCount) {
            getFragment<SearchListener>(i)?.finishSearch()
        }
    }

    /**
     * Looks up the adapter's cached fragment at that position and returns null if that page has
     * not been cached.
     */
    private fun <T> getFragment(position: Int): T? {
        return adapter.getCachedFragment<androidx.fragment.app.Fragment>(position) as? T
    }

    override fun getHeight(): Int = DisplayUtils.dpToPx(460f)

    override fun initComponents() {
        super.initComponents()
        val controlComp = MusicControlComp(this, binding.controlPanel)
        controlComp.attach()
    }

    override fun initViews() {
        super.initViews()

        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = ResourceUtils.getString(adapter.getTab(position).titleResId)
        }.attach()

        binding.addButton.setOnClickListener {
            LocalMusicFragment().apply {
                arguments = null
                show(this@MusicFragment.childFragmentManager)
            }
        }
        binding.searchEditText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Acting only on ACTION_UP runs one search per Enter press. Returning true
                // consumes the key, while the down event and other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    KeyboardUtils.hideSoftInput(view)
                    search()
                    return true
                }
                return false
            }
        })
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.searchCancel.setOnClickListener {
            // Emptying the text makes SearchTextWatcher see an empty string and call finishSearch,
            // which hides this button again.
            binding.searchEditText.setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding runs before super.onCreate and before source is read below.
        Router.bindObject(this)
        super.onCreate(savedInstanceState)
        musicViewModel.setShuffleEnabled(false)

        // The start time and show event are recorded only while playback is stopped. For any other
        // play state, nothing is reported.
        if (musicViewModel.getPlayState() == MediaMusicPlayState.STOP) {
            MusicStatEvent.startTime = SystemClock.elapsedRealtime()
            MusicStatEvent(CommonEventValue.Action.SHOW).apply {
                sourceField.withValue(if (source == 1) MusicStatEvent.Source.MUSIC_GUIDE else MusicStatEvent.Source.ROOM_SETTING)
            }.report()
        }
    }
}
