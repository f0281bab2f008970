/*
 * Shows the user's saved music in a list, or an empty state whose button opens the local-music
 * dialog. An activity-scoped view model supplies the saved list, search results and popular-list
 * updates. Row clicks go back to that view model as play, pause, download or remove actions. A
 * search-mode flag decides what fills the list: while it is on, saved-list updates are ignored and
 * only search results are shown. finishSearch turns the flag off, clears the list and asks for the
 * saved list again.
 */
package com.calviren.misu.music.my

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.result.Result2 as Result
import app.result.lazyNone
import app.ui.adapter.DefaultListAdapter
import com.calviren.frame.mvvm.view.viewBinding
import app.music.SearchListener
import app.music.list.MusicListAdapter
import music.item.listener.MusicItemClickListener
import app.music.model.MusicItem
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.music.R
import app.music.binding.MusicListEmptyBinding
import com.calviren.misu.music.local.LocalMusicFragment
import com.calviren.misu.music.viewmodel.MusicViewModel

class MyMusicFragment : BaseFragment(R.layout.music_fragment_my_music), MusicItemClickListener,
    SearchListener {
    private val binding by viewBinding(MusicListEmptyBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its data.
     */
    private val musicViewModel: MusicViewModel by viewModels({ requireActivity() })
    private val adapter by lazyNone {
        DefaultListAdapter()
    }

    /**
     * While true, the list holds search results and updates to the saved list are skipped.
     */
    var searchMode = false

    private var searchResult: LiveData<*>? = null

    companion object {
        fun newInstance(): MyMusicFragment {
            return MyMusicFragment()
        }
    }

    /**
     * Clearing goes through updateList, so an empty list also switches to the empty state.
     */
    private fun clearAdapter() = updateList(mutableListOf())

    private fun showContent() {
        binding.emptyView.visibility = View.GONE
        binding.musicList.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        with(binding.emptyView) {
            visibility = View.VISIBLE
            this@MyMusicFragment.binding.musicList.visibility = View.GONE
            showState(
                iconRes = R.drawable.music_empty_ic,
                titleRes = R.string.music_empty,
                buttonTextRes = R.string.music_add_songs,
                onClick = {
                    BaseDialogFragment.showDialog<LocalMusicFragment>(childFragmentManager)
                }
            )
        }
    }

    /**
     * Chooses the visible view from whether the list is empty, then swaps in the items and redraws
     * every row.
     */
    private fun updateList(list: List<MusicItem>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun finishSearch() {
        // Returns early when not searching, so repeated calls don't reload. The flag is reset
        // before the view check, so a call made before the view exists still ends search mode.
        if (!searchMode) return
        searchMode = false
        if (!isViewCreated()) return
        clearAdapter()
        musicViewModel.getMyMusic()
    }

    override fun initViews() {
        super.initViews()
        binding.musicList.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@MyMusicFragment.context, RecyclerView.VERTICAL, false)
            // Rows holding a MusicItem are drawn by MusicListAdapter, with long clicks on and this
            // fragment receiving the click callbacks.
            this@MyMusicFragment.adapter.register<MusicItem>(
                MusicListAdapter(
                    longClickEnabled = true,
                    callback = this@MyMusicFragment
                )
            )
            adapter = this@MyMusicFragment.adapter
        }
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.getMyMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.getMyMusicList().observe(viewLifecycleOwner) {
            // Search results own the list while searching.
            if (searchMode) return@observe
            updateList(it)
        }
        // Refresh every row whose audio id matches an entry of the updated list
        musicViewModel.getPopularMusicList().observe(viewLifecycleOwner) { popularList ->
            adapter.items
                .mapIndexedNotNull { index, any ->
                    (any as? MusicItem)?.let { index to it }
                }
                .flatMap { indexedValue ->
                    popularList.filter { it.audioId == indexedValue.second.audioId }.map {
                        // Each match adds its row index once, so an id listed twice in the popular
                        // list notifies its row twice.
                        indexedValue.first
                    }
                }.forEach {
                    // Example: if rows 0 and 3 hold audio ids found in the popular list, only rows
                    // 0 and 3 are redrawn.
                    adapter.notifyItemChanged(it)
                }
        }
    }

    /**
     * Each click handler runs the listener's default first, then passes the item to the view
     * model.
     */
    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
        musicViewModel.playMusic(item)
    }

    override fun onDownloadClick(item: MusicItem) {
        super.onDownloadClick(item)
        musicViewModel.downloadMusic(item)
    }

    override fun onPauseClick(item: MusicItem) {
        super.onPauseClick(item)
        musicViewModel.pausePlayback()
    }

    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        musicViewModel.removeFromMyMusic(item)
    }

    override fun search(keyword: String) {
        // Does nothing until the view exists, because the binding and viewLifecycleOwner are
        // needed. Search mode then stays as it was.
        if (!isViewCreated()) return
        if (!searchMode) {
            // Only the first search clears the list. Later keywords keep the old rows until their
            // own result arrives.
            clearAdapter()
        }
        searchMode = true
        // Each call replaces the observer of the previous search result with one on a fresh result;
        // replies that arrive after search mode ends are dropped by the guard below.
        searchResult?.removeObservers(viewLifecycleOwner)
        musicViewModel.searchMyMusic(keyword).also { searchResult = it }.observe(viewLifecycleOwner) { res ->
            if (!searchMode) return@observe
            // Only a success updates the list. Any other result leaves the current rows on screen.
            when (res) {
                is Result.Success -> updateList(res.data)
                else -> Unit
            }
        }
    }
}
