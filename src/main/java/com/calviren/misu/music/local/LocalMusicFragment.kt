/*
 * A bottom dialog lists music items from the activity-scoped MusicViewModel and lets the user
 * rescan, add and remove tracks. initViews wires the scan button, the list and the back button.
 * loadData requests a non-refreshing local load. observeViewModel renders the cached list in full,
 * then refreshes only the rows whose audio id appears in the local list. The scan icon spins from
 * the tap until the refresh result is observed.
 */
package com.calviren.misu.music.local

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.result.lazyNone
import app.ui.adapter.DefaultListAdapter
import app.ui.toast.showFailure
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.music.R
import app.music.binding.MusicListBinding
import music.list.adapter.MusicListAdapter
import music.item.listener.MusicItemClickListener
import app.music.model.MusicItem
import com.calviren.misu.music.viewmodel.MusicViewModel

class LocalMusicFragment : BottomDialogFragment(R.layout.music_fragment_local_music), MusicItemClickListener {

    private val binding by viewBinding(MusicListBinding::bind)

    /**
     * Scoped to the activity, so this instance is shared with anything else in the same activity
     * that uses that scope.
     */
    private val musicViewModel: MusicViewModel by viewModels({ requireActivity() })

    private val adapter by lazyNone { DefaultListAdapter() }

    /**
     * Built on the first scan and reused afterwards; while it is still null, stopScanAnim does
     * nothing.
     */
    private var scanAnim: ValueAnimator? = null

    private fun showContent() {
        binding.musicList.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.musicList.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showState(
            R.drawable.music_empty_ic,
            R.string.music_empty
        )
    }

    private fun startScanAnim() {
        if (scanAnim == null) {
            // Spins one full turn every 200 ms at constant speed, restarting from 0 indefinitely
            // until end() is called.
            scanAnim = ObjectAnimator.ofFloat(binding.scanIcon, "rotation", 0f, 360f)
            scanAnim?.duration = 200
            scanAnim?.repeatMode = ObjectAnimator.RESTART
            scanAnim?.repeatCount = ObjectAnimator.INFINITE
            scanAnim?.interpolator = LinearInterpolator()
        }
        scanAnim?.start()
    }

    private fun stopScanAnim() {
        scanAnim?.end()
    }

    override fun initViews() {
        super.initViews()
        binding.scanButton.setOnClickListener {
            startScanAnim()
            // The animation stops when this refresh call's LiveData delivers a value to the
            // observer.
            musicViewModel.getLocalMusic(refresh = true).observe(viewLifecycleOwner) {
                stopScanAnim()
            }
        }
        // With no item animator, rows changed through notifyItemChanged redraw without the default
        // change animation.
        binding.musicList.itemAnimator = null
        binding.musicList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // MusicItem rows are drawn by MusicListAdapter, which reports add and remove clicks back
        // to this fragment.
        adapter.register(MusicItem::class.java, MusicListAdapter(this))
        binding.musicList.adapter = adapter
        binding.backButton.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        musicViewModel.getLocalMusic(refresh = false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces all adapter items. An empty list still gets assigned, and the
        // empty state is shown instead of the list.
        musicViewModel.getCacheRemoteMusicList().observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
        musicViewModel.getLocalMusicList().observe(viewLifecycleOwner) { list ->
            // Collect adapter positions of items whose audio id is in the updated list
            val positions = mutableListOf<Int>()
            // Example: if local entries match the audio ids of rows 0 and 3, positions becomes [0,
            // 3].
            adapter.items.forEachIndexed { index, item ->
                val music = item as? MusicItem
                if (music != null) {
                    list.forEach { local ->
                        if (music.audioId == local.audioId) {
                            positions.add(index)
                        }
                    }
                }
                if (list.size == positions.size) {
                    return@forEachIndexed
                }
            }
            // Only the matched rows are rebound, not the whole list.
            positions.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    override fun onAddClick(item: MusicItem) {
        super.onAddClick(item)
        // Each value this call emits is handed to showFailure.
        musicViewModel.addToMyMusic(item).observe(viewLifecycleOwner) {
            showFailure(it)
        }
    }

    override fun onRemoveClick(item: MusicItem) {
        super.onRemoveClick(item)
        musicViewModel.removeFromMyMusic(item)
    }
}
