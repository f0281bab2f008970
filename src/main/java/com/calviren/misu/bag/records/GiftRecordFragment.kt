/*
 * Shows a paged list of gift records, sent or received depending on the "key_index" argument, with
 * pull-to-refresh and load-more. Refresh and load-more both call the view model with a page size
 * and the stored cursor, and the result arrives through whichever LiveData matches the type and
 * goes to updateData. That method either replaces or appends rows and stores the server's next
 * cursor. The cursor is shared state: a value of 0 marks the next result as a refresh, so
 * refreshData must reset it before requesting.
 */
package com.calviren.misu.bag.records

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.Result2
import app.result.lazyNone
import com.calviren.frame.mvvm.view.viewBinding
import app.bag.adapter.RecordAdapter
import app.bag.adapter.RecordDiffCallback
import app.bag.data.BagRecord
import app.bag.data.BagRecordResult
import bag.viewmodel.BagViewModelFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshListener
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.bag.R
import app.bag.ui.binding.BagEmptyListBinding
import com.calviren.misu.bag.viewmodel.BagViewModel

class GiftRecordFragment : BaseFragment(R.layout.bag_fragment_record) {

    /**
     * Gives access to the recycler view, the refresh layout and the empty view used below.
     */
    val binding: BagEmptyListBinding by viewBinding(BagEmptyListBinding::bind)

    /**
     * Built on first access, which happens in initViews when the row type is registered.
     */
    private val listAdapter by lazyNone {
        MultiTypeListAdapter(RecordDiffCallback())
    }
    private val bagViewModel: BagViewModel by viewModels {
        BagViewModelFactory()
    }

    /**
     * Page size sent with every request.
     */
    private val LIMIT = 10
    /**
     * Zero means the next successful result replaces the list; after a success it holds the
     * server's nextCursor.
     */
    private var cursor = 0
    private var type = 0
    private var uid = 0L

    override fun initViews() {
        super.initViews()
        // Missing arguments fall back to type 0, which is sent records, and uid 0.
        type = arguments?.getInt("key_index") ?: 0
        uid = arguments?.getLong("uid") ?: 0L

        // type 0 lists sent gifts, any other value received ones
        val isSend = type == 0
        // Registration has to happen before any rows are submitted, so that BagRecord items render
        // through RecordAdapter.
        listAdapter.register(
            BagRecord::class.java,
            RecordAdapter(isSend)
        )

        activity?.run {
            binding.recyclerView.run {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(context)
            }
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshEvent) {
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshEvent) {
                loadMoreData()
            }
        })
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only one of the two LiveData is observed, so results of the other kind never reach this
        // list.
        if (type == 0) {
            bagViewModel.sendBagGiftRecord.observe(viewLifecycleOwner) {
                updateData(it)
            }
        } else {
            bagViewModel.receiveBagGiftRecord.observe(viewLifecycleOwner) {
                updateData(it)
            }
        }
    }

    private fun loadMoreData() {
        if (type == 0) {
            // Offset is the server's next cursor, e.g. cursor 10 after a first page of 10 rows asks
            // from 10.
            bagViewModel.getBagGiftRecord(true, LIMIT, cursor)
        } else {
            bagViewModel.getBagGiftRecord(false, LIMIT, cursor)
        }
    }

    private fun refreshData() {
        // Resetting first makes updateData see cursor 0 and replace the rows instead of appending.
        cursor = 0
        if (type == 0) {
            bagViewModel.getBagGiftRecord(true, LIMIT, cursor)
        } else {
            bagViewModel.getBagGiftRecord(false, LIMIT, cursor)
        }
    }

    private fun updateData(result: Result2<BagRecordResult>) {
        // Both finish calls run on every result, so whichever indicator is spinning stops.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (result is Result2.Success) {
            // Has to be read before the next line overwrites cursor with the server's value.
            val isRefresh = cursor == 0
            cursor = result.data.nextCursor

            binding.refreshLayout.setEnableLoadMore(cursor < 0)
            // An empty or null page on refresh clears the list and shows the empty view; on load-more the rows stay
            // and a page is added after them.
            if(!result.data.list.isNullOrEmpty()) {
                binding.emptyLl.visibility = View.GONE
                // For example, with 10 rows shown, a load-more page of 10 leaves currentList plus
                // the new page, which is 20 rows.
                listAdapter.submitItems(if (isRefresh) result.data.list else listAdapter.currentList + result.data.list, false)
            } else if (isRefresh) {
                listAdapter.submitItems(arrayListOf(), false)
                binding.emptyLl.visibility = View.VISIBLE
            }
            // This is the final setting, so load-more stays on only for a positive next cursor:
            // nextCursor 10 enables it, while 0 disables it.
            binding.refreshLayout.setEnableLoadMore(cursor > 0)
        } else if (result is Result2.Failure) {
            // A failure on either refresh or load-more clears every shown row and turns off
            // load-more.
            cursor = 0
            listAdapter.submitItems(arrayListOf(), false)
            binding.emptyLl.visibility = View.VISIBLE
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }
}
