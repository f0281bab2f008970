/*
 * Shows a paged, pull-to-refresh list of events from EventsViewModel. The first init and
 * pull-to-refresh both start again at page 1, while load-more requests the current pageNumber, and
 * every request asks for 20 entries. Results arrive through eventsLiveData and are merged into the
 * shared items list: duplicates are dropped, entries with the same id are replaced, and the list
 * is re-sorted by status before it goes to the adapter. pageNumber advances only after a
 * successful page that is not the last, so a failed load retries the same page.
 */
package com.calviren.misu.message.Event

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.message.binding.EventsActivityBinding
import app.message.data.EventListItem
import app.message.data.EventsInfo
import app.message.events.EventDiffCallback
import app.message.events.EventsAdapter
import app.message.viewmodel.MessageViewModelFactory
import app.result.Result2
import app.result.lazyNone
import app.frame.ui.helper.ActivityInitHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.message.viewmodel.EventsViewModel

class EventsActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EventsActivityBinding.inflate(layoutInflater)
    }

    private val listAdapter: MultiTypeListAdapter<EventListItem> by lazyNone {
        MultiTypeListAdapter(EventDiffCallback())
    }

    /**
     * Rows gathered across all loaded pages; they are cleared only when a page-1 result arrives.
     */
    private val items: MutableList<EventListItem> = ArrayList()
    /**
     * Page to request next. It starts at 1, is reset by refreshFirstPage and is incremented in
     * finishLoading.
     */
    private var pageNumber: Long = 1

    private val viewModel: EventsViewModel by viewModels { MessageViewModelFactory() }

    override fun initViewModel() {
        ActivityInitHelper.setup(this)
        setContentView(binding.root)
        listAdapter.register(EventListItem::class.java, EventsAdapter(this))
        binding.eventsList.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            apply {
                setOnRefreshListener {
                    initListener()
                }
            }
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestRefresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestLoadMore()
                }
            })
        }
    }

    override fun initListener() {
        super.initListener()
        refreshFirstPage()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.eventsLiveData.observe(this) {
            handleEventsResult(it)
        }
    }

    private fun handleEventsResult(result: Result2<EventsInfo>) {
        // Both spinners are stopped on every result, because either a refresh or a load-more may
        // have started the request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        when (result) {
            is Result2.Success -> {
                if (pageNumber == 1L) {
                    items.clear()
                }
                // The empty view appears only when nothing is loaded at all; returning here also
                // skips finishLoading, so pageNumber stays unchanged.
                if (result.data.activityInfoList.isEmpty() && items.size == 0) {
                    showEmptyView()
                    return
                }
                if (result.data.activityInfoList.isNotEmpty()) {
                    val newList = result.data.activityInfoList.mapNotNull {
                        val item = EventListItem(it)
                        // An item equal to one already held is dropped; otherwise entries with the
                        // same id are removed first, so an updated event replaces its old row.
                        val isExist = items.contains(item)
                        if (!isExist) {
                            // Drop older entries of the same event before the new one is added
                            val iterator = items.iterator()
                            while (iterator.hasNext()) {
                                if (item.data.id == iterator.next().data.id) {
                                    iterator.remove()
                                }
                            }
                            item
                        } else {
                            null
                        }
                    }
                    items.addAll(newList)
                    if (items.size > 1) {
                        // sortBy is stable, so rows with the same status keep their arrival order.
                        items.sortBy { it.data.status }
                    }
                    listAdapter.submitList(items)
                }

                binding.emptyView.visibility = View.GONE
                binding.errorView.visibility = View.GONE
                // Example: page 1 with isEnd false moves pageNumber to 2 and keeps load-more on;
                // isEnd true switches load-more off.
                finishLoading(result.data.isEnd)
            }
            is Result2.Failure -> {
                // Only the adapter is emptied; items and pageNumber are kept, so a later load-more
                // repeats the same page.
                showNetErrorView()
            }
        }
    }

    private fun finishLoading(end: Boolean) {
        if (end) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            pageNumber++
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    private fun requestLoadMore() {
        loadNextPage()
    }

    private fun requestRefresh() {
        refreshFirstPage()
    }

    private fun loadNextPage() {
        viewModel.getEventsList(pageNumber, 20)
    }

    /**
     * Load-more is switched back on here because an earlier final page may have turned it off.
     */
    private fun refreshFirstPage() {
        pageNumber = 1
        binding.refreshLayout.setEnableLoadMore(true)
        viewModel.getEventsList(pageNumber, 20)
    }

    private fun showEmptyView() {
        listAdapter.submitList(mutableListOf())
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun showNetErrorView() {
        listAdapter.submitList(mutableListOf())
        binding.errorView.visibility = View.VISIBLE
    }
}
