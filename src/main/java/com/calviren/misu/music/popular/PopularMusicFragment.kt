/*
 * Shows a pull-to-refresh, load-more list of remote music items, backed by a MusicViewModel scoped
 * to the activity. Refresh and load-more ask the view model for data and only manage the refresh
 * indicators and error state. The list contents come from observing the view model's search result
 * LiveData. The remote music LiveData only triggers redraws of rows whose audioId matches. A
 * searchMode flag, set by search and cleared by finishSearch, blocks normal list updates so search
 * results stay on screen. searchSeq drops replies from older searches.
 */
package com.calviren.misu.music.popular

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.widget.CommonEmptyErrorView
import com.calviren.frame.util.isNetworkAvailable
import com.calviren.misu.music.R
import com.calviren.misu.music.viewmodel.MusicViewModel
import app.ui.adapter.DefaultListAdapter
import app.result.Result2
import app.result.lazyNone as fastLazy
import com.calviren.frame.mvvm.view.viewBinding
import app.music.SearchListener
import app.music.binding.MusicRefreshBinding
import app.music.list.MusicListAdapter
import music.item.listener.MusicItemClickListener
import app.music.model.MusicItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 流行音乐
 */
class PopularMusicFragment : BaseFragment(R.layout.music_fragment_popular_music), SearchListener,
    MusicItemClickListener {

    companion object

    private val binding by viewBinding(MusicRefreshBinding::bind)

    /**
     * Taking the owner from requireActivity means other fragments of the same activity get this
     * same instance and its data.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { requireActivity() })

    /**
     * Created on first use; initViews registers the MusicItem binder before attaching it to the
     * RecyclerView.
     */
    private val adapter by fastLazy {
        DefaultListAdapter()
    }

    /**
     * 是否处于搜索模式
     */
    var searchMode = false

    /**
     * 当前搜索的序号，只有最新一次搜索的结果会被显示
     */
    private var searchSeq = 0

    override fun initViews() {
        super.initViews()

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshMusic()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreMusic()
            }
        })

        // With no item animator, notifyItemChanged rebinds rows in place without a change
        // animation.
        binding.musicList.itemAnimator = null

        binding.musicList.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        // Passing this routes download and play clicks from each row back to this fragment.
        adapter.register(MusicItem::class.java, MusicListAdapter(false, this))
        binding.musicList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // The first load goes through the same path as pull-to-refresh, including the network
        // check.
        refreshMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // This is the normal source of list contents; updateRemoteMusic ignores these emissions
        // while searchMode is true.
        musicViewModel.getSearchResultList().observe(viewLifecycleOwner, { list ->
            updateRemoteMusic(list)
        })

        // 刷新列表中状态有变化的条目
        musicViewModel.getRemoteMusicList().observe(viewLifecycleOwner, { newList ->

            val list = mutableListOf<Int>()
            // Collects the adapter positions whose MusicItem shares an audioId with any entry of
            // newList, and entries that are not MusicItem are skipped. For example, if rows 0 and
            // 3 match, only those two rows are rebound. A position is added twice if newList holds
            // that audioId twice.
            adapter.items.forEachIndexed { i, t ->
                val item = t as? MusicItem
                if (item != null) {
                    newList.forEach {
                        if (item.audioId == it.audioId) {
                            list.add(i)
                        }
                    }
                }
            }
            list.forEach { pos ->
                adapter.notifyItemChanged(pos)
            }
        })
    }

    override fun onDownloadClick(item: MusicItem) {
        super.onDownloadClick(item)
        musicViewModel.downloadMusic(item)
    }

    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
        musicViewModel.playMusic(item)
    }

    /**
     * 加载更多音乐
     */
    private fun loadMoreMusic() {
        // Each call observes a fresh LiveData. finishLoadMore runs on every emission, so the
        // footer stops even in search mode or on failure.
        musicViewModel.loadMoreRemoteMusic().observe(viewLifecycleOwner, { result ->
            binding.refreshLayout.finishLoadMore()

            if (searchMode) {
                return@observe
            }
            if (result is Result2.Success) {
                // A successful but empty page is taken as the end of the data, so further
                // load-more is turned off.
                if (result.data.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        })
    }

    /**
     * 刷新音乐
     */
    private fun refreshMusic() {
        // Without a network, the spinner is stopped at once and no request is made.
        if (!isNetworkAvailable()) {
            binding.refreshLayout.finishRefresh()
            showNetError()
            return
        }

        musicViewModel.refreshRemoteMusic().observe(viewLifecycleOwner, { result ->
            binding.refreshLayout.finishRefresh()
            if (searchMode) {
                return@observe
            }

            // Because showNetError returns early when items exist, a failed refresh leaves the
            // current list visible.
            if (result is Result2.Failure) {
                showNetError()
            }
        })
    }

    private fun clearAdapter() {
        updateList(mutableListOf())
    }

    private fun showContent() {
        binding.emptyView.visibility = View.GONE
        binding.musicList.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.emptyView.visibility = View.VISIBLE
        binding.musicList.visibility = View.GONE
        binding.emptyView.showState(R.drawable.music_empty_ic, R.string.music_empty)
    }

    private fun showNetError() {
        // The error state only replaces an empty list and never hides loaded items.
        if (adapter.items.isNotEmpty()) {
            return
        }
        binding.emptyView.visibility = View.VISIBLE
        binding.musicList.visibility = View.GONE
        binding.emptyView.showState(
            com.calviren.misu.R.drawable.commonui_net_error_ic,
            com.calviren.misu.R.string.common_net_error
        )
    }

    private fun updateList(list: List<MusicItem>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        // The whole list is replaced and every row is redrawn.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * 更新网络音乐
     */
    private fun updateRemoteMusic(list: List<MusicItem>) {
        if (searchMode) {
            return
        }
        updateList(list)
    }

    // 退出搜索
    override fun finishSearch() {
        if (!searchMode) {
            return
        }
        searchMode = false
        // The flag is cleared even before the view exists. Cached remote music is reloaded into
        // the list only when there is a view to show it.
        if (!isViewCreated()) {
            return
        }
        clearAdapter()
        musicViewModel.getCacheRemoteMusic().observe(viewLifecycleOwner, { list ->
            updateRemoteMusic(list)
        })
    }

    // 搜索 keyword 音乐
    override fun search(keyword: String) {
        if (!isViewCreated()) {
            return
        }
        // The adapter is cleared only when entering search mode, so the results of one search stay
        // visible until the next search's reply arrives.
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        val seq = ++searchSeq

        // For example, two quick searches get seq 1 and 2. A late reply to the first sees
        // searchSeq 2 and is dropped, as is any reply that arrives after finishSearch.
        musicViewModel.searchRemoteMusic(keyword).observe(viewLifecycleOwner, { result ->
            if (!searchMode || seq != searchSeq) {
                return@observe
            }
            if (result is Result2.Success) {
                updateList(result.data)
            } else if (result is Result2.Failure) {
                showNetError()
            }
        })
    }
}
