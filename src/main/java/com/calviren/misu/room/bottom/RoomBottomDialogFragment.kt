/*
 * Base for bottom sheets that show items of mixed types as a grid in one RecyclerView. Subclasses
 * may change the column count and must implement register. initViews builds a vertical grid,
 * attaches the shared adapter, makes text items span every column, then calls register before
 * loadData.
 */
package com.calviren.misu.room.bottom

import androidx.recyclerview.widget.GridLayoutManager

import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.room.R
import app.room.binding.RecyclerBinding

import app.feature.bottomsheet.BottomDiffCallback
import app.feature.bottomsheet.BottomTextInfo
import app.feature.bottomsheet.Diffable
import com.calviren.frame.mvvm.view.viewBinding

abstract class RoomBottomDialogFragment : BottomDialogFragment(R.layout.room_fragment_common_panel) {
    val binding by viewBinding { RecyclerBinding.bind(it) }
    val listAdapter by lazy { MultiTypeListAdapter<Diffable>(BottomDiffCallback()) }
    /**
     * This value is read only when initViews builds the layout manager, so an override must hold
     * its value by then. It also sets how many spans a text row takes.
     */
    open var spanCount = 4
    abstract fun register()

    override fun initViews() {
        super.initViews()
        // If the fragment is not attached, the grid is not set up and neither register nor
        // loadData runs.
        val activity = activity ?: return
        val gridLayoutManager = GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = gridLayoutManager
        }
        // Text rows take the full width of the grid
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With the default 4 columns, a BottomTextInfo takes 4 spans and any other item takes
            // 1, so four other items fill a row. A position outside the current list also gets 1.
            override fun getSpanSize(position: Int) =
                if (listAdapter.currentItems().getOrNull(position) is BottomTextInfo) {
                    spanCount
                } else {
                    1
                }
        }
        register()
        loadData()
    }
}
