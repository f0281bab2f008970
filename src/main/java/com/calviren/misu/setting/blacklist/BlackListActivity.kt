/*
 * Shows the user's blacklist and lets them remove entries, with all loading and removal going
 * through the follow view model. initListener starts a reload, and the result arrives on
 * blacklists, where it becomes BlackListItem rows or a single empty or error row. Clicking a row
 * stores its uid in removingBlackId and calls removeBlacklist; the matching result on
 * followChanges then drops that row. Pull-to-refresh reruns the same reload.
 */
package com.calviren.misu.setting.blacklist

import androidx.recyclerview.widget.LinearLayoutManager
import app.result.Result2 as ApiResult
import app.ui.toast.showToastResWithDuration
import app.follow.FollowModule
import app.follow.data.UserBlacklistInfo
import app.setting.binding.SettingActivityBlackListBinding
import app.setting.blacklist.ui.BlackListAvatarDelegate
import app.setting.blacklist.ui.BlackListEmptyDelegate
import app.setting.blacklist.data.BlackListEmptyErrorData
import app.setting.blacklist.data.BlackListItem
import app.frame.ui.helper.ActivityInitHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.setting.R
import com.calviren.misu.setting.data.BlackListEmptyErrorType
import com.calviren.misu.setting.stat.BlackListStatEvent

class BlackListActivity: BaseActivity(), BlackListAvatarDelegate.OnItemClickListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SettingActivityBlackListBinding.inflate(layoutInflater)
    }
    private var adapter = MultiTypeAdapter()
    /**
     * Holds the rows only while real entries are shown. When the empty or error row is shown it is
     * replaced with an empty list, so clicks cannot map to that row.
     */
    private var blackListItems = mutableListOf<BlackListItem>()
    /**
     * Uid of the entry whose removal is pending. It stays 0 until a row is clicked.
     */
    private var removingBlackId = 0L

    private val followViewModel by lazy {
        FollowModule.getFollowViewModel(this)
    }

    override fun initViewModel() {
        ActivityInitHelper.init(this)
        setContentView(binding.root)

        adapter.register(BlackListItem::class.java, BlackListAvatarDelegate(this))
        adapter.register(BlackListEmptyErrorData::class.java, BlackListEmptyDelegate())
        binding.rvBlacklist.adapter = adapter
        binding.rvBlacklist.layoutManager = LinearLayoutManager(binding.rvBlacklist.context)
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        // Only pull-to-refresh is enabled, because the whole list comes in one load.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun initListener() {
        super.initListener()
        // If FollowModule gives no view model, nothing loads and both observers stay unattached.
        followViewModel?.reload()
    }

    override fun initObserver() {
        followViewModel?.blacklists?.observe(this) { onListLoaded(it) }
        followViewModel?.followChanges?.observe(this) { onRemoveResult(it) }
    }

    /**
     * Every result, success or not, ends the refresh spinner first.
     */
    private fun onListLoaded(result: ApiResult<List<UserBlacklistInfo>>) {
        binding.refreshLayout.finishRefresh()
        if (result is ApiResult.Success) {
            val data = result.data
            if (data.isNotEmpty()) {
                // Each load builds a new list and hands that instance to the adapter, so removals
                // made later through blackListItems also change the adapter's items.
                blackListItems = mutableListOf()
                data.forEach {
                    blackListItems.add(BlackListItem(it))
                }
                adapter.items = blackListItems
                adapter.notifyDataSetChanged()
            } else {
                showEmptyState()
            }
        } else {
            showNetError()
        }
    }

    private fun onRemoveResult(result: ApiResult<Pair<Long, Boolean>>) {
        if (result is ApiResult.Success) {
            // Only a result for the pending uid whose flag is false counts as a removal. Other
            // changes seen on followChanges are ignored.
            if (result.data.first == removingBlackId && !result.data.second) {
                // 移除成功
                showToastResWithDuration(R.string.setting_toast_remove_success, 0)
                // Looks the row up by uid rather than by the clicked position, since the list may
                // have reloaded between the click and the result.
                val index = blackListItems.indexOfFirst { it.userInfo.uid == removingBlackId }
                if (index != -1) {
                    blackListItems.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    // Removing the last entry swaps in the empty-state row.
                    if (blackListItems.isEmpty()) {
                        showEmptyState()
                    }
                }
            }
        }
    }

    private fun showEmptyState() {
        val newList = mutableListOf<Any>()
        newList.add(BlackListEmptyErrorData(BlackListEmptyErrorType.BlackListEmpty))
        // blackListItems is cleared, so a later removal result finds no match and is ignored.
        blackListItems = mutableListOf()
        adapter.items = newList
        adapter.notifyDataSetChanged()
    }

    /**
     * Same as showEmptyState but with the NetError row.
     */
    private fun showNetError() {
        val newList = mutableListOf<Any>()
        newList.add(BlackListEmptyErrorData(BlackListEmptyErrorType.NetError))
        blackListItems = mutableListOf()
        adapter.items = newList
        adapter.notifyDataSetChanged()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Repeats the startup reload; finishRefresh is called later in onListLoaded.
        initListener()
    }

    override fun onItemClick(position: Int) {
        // The click is reported before the position check, so a stale position still logs an
        // event.
        val event = BlackListStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btn.set(BlackListStatEvent.Btn.DELETE)
        event.report()
        // getOrNull ignores positions outside blackListItems. For example, a click on the
        // placeholder at position 0 does nothing while blackListItems is empty.
        val item = blackListItems.getOrNull(position) ?: return
        removingBlackId = item.userInfo.uid
        // Goes through removeBlacklist; success is detected in onRemoveResult by the returned flag.
        followViewModel?.removeBlacklist(removingBlackId)
    }
}
