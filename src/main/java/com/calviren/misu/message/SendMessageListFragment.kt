/*
 * Shows one type of user list page by page, with pull-to-refresh and load-more. Each gesture sets
 * pageIndex and asks the view model for that page through loadUserFollowInfo. The observer gets a
 * pair of list type and Result2, adds the page's users to the local list and submits that list
 * again. A pageIndex of 1 is the shared state that marks a refresh: the list is cleared and the
 * refresh indicator, not the load-more one, is stopped. Router.instance.bindObject fills type in
 * onCreate.
 */
package com.calviren.misu.message

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.message.data.SendMessageEmptyErrorType
import app.message.binding.RecyclerRefreshBinding
import com.calviren.misu.message.sendmessagelist.SendMessageListItemViewBinder
import com.calviren.misu.message.sendmessagelist.SendMessageListViewModel
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.message.adapter.EmptyErrorAdapter
import app.message.viewmodel.MessageViewModelFactory
import com.calviren.frame.mvvm.view.viewBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import j.m.c.h0.session.SendMessageEmptyItem
import j.m.c.h0.session.SendMessageItem
import j.m.c.h0.session.SendMessageUserInfo

class SendMessageListFragment : BaseFragment(R.layout.message_fragment_user_list) {

    private val binding by viewBinding(RecyclerRefreshBinding::bind)

    /**
     * Holds the users from every page loaded so far; the adapter is given this one instance each
     * time.
     */
    private val list = ArrayList<SendMessageItem>()

    /**
     * One-based page number, also read by isRefresh, so changing it changes whether the next
     * result clears the list or appends to it.
     */
    var pageIndex = 1

    var pageNum = 20

    private val listAdapter: MultiTypeListAdapter<SendMessageItem> by lazyNone {
        MultiTypeListAdapter<SendMessageItem>(
            object : DiffUtil.ItemCallback<SendMessageItem>() {
                override fun areItemsTheSame(oldItem: SendMessageItem, newItem: SendMessageItem): Boolean {
                    // Items match only when they are equal as whole objects.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: SendMessageItem, newItem: SendMessageItem): Boolean {
                    val oldUserInfo = oldItem as? SendMessageUserInfo
                    val newUserInfo = newItem as? SendMessageUserInfo
                    // Only two SendMessageUserInfo items are compared field by field; any other
                    // pair, such as two empty placeholders, counts as changed and is bound again.
                    return oldUserInfo != null && newUserInfo != null
                            && oldUserInfo.followTime == newUserInfo.followTime
                            && oldUserInfo.gender == newUserInfo.gender
                            && oldUserInfo.isNewFans == newUserInfo.isNewFans
                            && oldUserInfo.level == newUserInfo.level
                            && oldUserInfo.name == newUserInfo.name
                            && oldUserInfo.roomId == newUserInfo.roomId
                            && oldUserInfo.uid == newUserInfo.uid
                            && oldUserInfo.url == newUserInfo.url
                            && oldUserInfo.vipLevel == newUserInfo.vipLevel
                }
            }
        )
    }

    private val sendMessageListViewModel by viewModels<SendMessageListViewModel> {
        MessageViewModelFactory()
    }

    var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.bindObject(this)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(
            SendMessageEmptyItem::class.java,
            EmptyErrorAdapter()
        )
        listAdapter.register(
            SendMessageUserInfo::class.java,
            SendMessageListItemViewBinder(requireActivity())
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter

        setListener()
    }

    override fun loadData() {
        super.loadData()
        // Requests the current page, which is 1 unless a gesture has moved pageIndex.
        sendMessageListViewModel.loadUserFollowInfo(pageIndex, pageNum, type)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        sendMessageListViewModel.getFollowInfoData().observe(this) {
            // The same pageIndex test chooses which indicator to stop, so this runs before the
            // type check and even for results of another type.
            if (isRefresh()) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // Drops results whose first value is not this fragment's type.
            if (it.first == type) {
                if (it.second is Result2.Success) {
                    val data = (it.second as Result2.Success).data.userList
                    if (isRefresh()) {
                        // A refresh replaces the list, e.g. a fresh page 1 of 20 users leaves
                        // exactly those 20.
                        list.clear()
                    }
                    if (!data.isNullOrEmpty()) {
                        list.addAll(data)
                    }
                    listAdapter.submitList(list)

                    // Last page reached: stop offering load-more
                    if ((it.second as Result2.Success).data.pageEnd == true) {
                        // Load-more stays off until the next refresh turns it back on.
                        binding.refreshLayout.setEnableLoadMore(false)
                    }

                    checkAndShowEmpty(SendMessageEmptyErrorType.ListEmpty)
                } else {
                    if (!isRefresh()) {
                        // A failed load-more returns to the last loaded page, e.g. a failed page 3
                        // leaves pageIndex at 2, so the next load-more asks for page 3 again.
                        pageIndex -= 1
                    }
                    // The error placeholder shows only when nothing has loaded yet; otherwise the
                    // rows already loaded stay in view.
                    checkAndShowEmpty(SendMessageEmptyErrorType.NetError)
                }
            }
        }
    }

    private fun isRefresh(): Boolean {
        return pageIndex == 1
    }

    private fun setListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                sendMessageListViewModel.loadUserFollowInfo(pageIndex, pageNum, type)
                // Load-more is turned on again because an earlier last page may have turned it
                // off.
                binding.refreshLayout.setEnableLoadMore(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The next page is requested; the page index is rolled back if this request
                // fails.
                pageIndex += 1
                sendMessageListViewModel.loadUserFollowInfo(pageIndex, pageNum, type)
            }

        })
    }

    private fun checkAndShowEmpty(type: SendMessageEmptyErrorType) {
        if (list.isEmpty()) {
            // The placeholder goes into a new list, so list stays empty and the next success fills
            // it.
            listAdapter.submitList(arrayListOf(SendMessageEmptyItem(type)))
        }
    }
}
