/*
 * Shows a paged list of visitors for the cached user id, fetching 20 per page through
 * VisitorViewModel and showing them as VisitorListItem rows in a MultiTypeListAdapter. onResume
 * and pull-to-refresh set pageIndex back to 1 and request the first page, while load-more requests
 * whatever page pageIndex holds. One observer on visitorLiveData merges each result into the
 * shared items list, blurs rows from the fourth onward for users whose svipLevel is 0, and moves
 * pageIndex forward only after a full page. Tapping a visitor looks up a room id and routes to
 * "/room".
 */
package com.calviren.misu.message.visitor

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.R
import com.calviren.misu.message.viewmodel.VisitorViewModel
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.result.lazyNone
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.result.Result2
import app.route.Router
import app.ui.toast.showFailure
import app.ui.toast.showToastRes
import app.ui.view.gone
import app.ui.view.show
import app.message.visitor.VisitorAdapter
import app.message.binding.VisitorBinding
import app.message.data.ErrorDataBase
import app.message.data.VisitorListItem
import app.message.popup.MessageItemDiffCallback
import app.message.viewmodel.MessageViewModelFactory
import app.url.UrlConstants
import app.web.bridge.nav.PayNavigation
import profile.module.ProfileModule
import kotlin.LazyThreadSafetyMode

class VisitorActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        VisitorBinding.inflate(layoutInflater)
    }

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<ErrorDataBase>(MessageItemDiffCallback())
    }

    /**
     * Collects the rows of every page loaded since the last reset; it is cleared only when a
     * success arrives while pageIndex is 1.
     */
    private val items = mutableListOf<VisitorListItem>()
    /**
     * One-based number of the next page to request; it advances only in updatePagination and goes
     * back to 1 on refresh and in onResume.
     */
    private var pageIndex = 1
    private val visitorViewModel by viewModels<VisitorViewModel> { MessageViewModelFactory() }

    override fun initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)
        // Each tap calls findRoomId and observes the returned LiveData with this activity as
        // owner. A success with non-null data navigates, a success with null data shows a toast,
        // and any other result is passed to showFailure.
        listAdapter.register(
            VisitorListItem::class.java,
            VisitorAdapter(
                this,
                { requestId ->
                    visitorViewModel.findRoomId(requestId)
                        .observe(this) { result ->
                            if (result is Result2.Success) {
                                if (result.data.data != null) {
                                    val buildRequest = Router.instance.buildRequest(this, "/room")
                                    // The room id is wrapped with the VISITOR_LIST source so the
                                    // room screen receives it under the "extra_enter_room_info"
                                    // key.
                                    buildRequest.putParcelable(
                                        "extra_enter_room_info",
                                        EnterRoomInfo(
                                            result.data.data!!,
                                            JoinRoomFrom.VISITOR_LIST.from
                                        )
                                    )
                                        .navigate()
                                } else {
                                    showToastRes(R.string.commonui_find_me_failed)
                                }
                            } else {
                                showFailure(result)
                            }
                        }
                },
                window.decorView.background
            )
        )
        with(binding.rvVisitor) {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // 启用 loadMore
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            // 加载更多
            visitorViewModel.getVisitList(ProfileModule.getCachedUid(), 20, pageIndex)
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 刷新时重置分页
                pageIndex = 1
                // Load-more stays off while the first page is in flight, so no later page can be
                // requested during the reset; updatePagination turns it back on after a full page.
                binding.refreshLayout.setEnableLoadMore(false)
                visitorViewModel.getVisitList(ProfileModule.getCachedUid(), 20, pageIndex)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // 加载更多
                visitorViewModel.getVisitList(ProfileModule.getCachedUid(), 20, pageIndex)
            }
        })

    }

    override fun initObserver() {
        super.initObserver()
        visitorViewModel.visitorLiveData.observe(this) { result ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            when (result) {
                is Result2.Success -> {
                    // For example, a success at pageIndex 1 replaces the list, while a success at
                    // pageIndex 2 appends to the rows kept from page 1.
                    if (pageIndex == 1) items.clear()

                    // An empty first page shows listEmpty and returns before updatePagination, so
                    // load-more keeps whatever state the caller set, which is disabled after
                    // refresh and onResume.
                    if (result.data.isEmpty() && items.size == 0) {
                        listAdapter.submitItems(ArrayList())
                        binding.listEmpty.visibility = View.VISIBLE
                        return@observe
                    }

                    if (result.data.isNotEmpty()) {
                        items.addAll(result.data.map { VisitorListItem(it) })

                        // 当前用户不是svip时, 从第四条数据开始需要高斯模糊
                        if (ProfileModule.getCurrentUser().run {
                                // Blurring applies only when a current user exists and has
                                // svipLevel 0. For example, with 5 accumulated rows, indices 3 and
                                // 4 are blurred and the See More button is shown.
                                this != null && this.svipLevel == 0
                            } && items.size > 3) {
                            lockItemsAfterThree()

                            // 设置 "See More" 按钮显示并绑定事件
                            binding.btnSeeMore.show()
                            binding.btnSeeMore.setOnClickListener {
                                PayNavigation.openPay(
                                    this,
                                    UrlConstants.newVipUrl
                                )
                            }
                        } else {
                            // 隐藏 "See More" 按钮
                            binding.btnSeeMore.gone()
                        }

                        listAdapter.submitItems(items)
                    }

                    // 隐藏异常布局
                    binding.listEmpty.visibility = View.GONE
                    binding.netError.visibility = View.GONE

                    // 控制分页加载
                    updatePagination(result.data.size)
                }

                is Result2.Failure -> {
                    // 请求失败时显示网络异常布局
                    listAdapter.submitItems(ArrayList())
                    binding.netError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 对列表第4条起的数据启用高斯模糊（blur = true）
     */
    private fun lockItemsAfterThree() {
        // Sets blur in place on every accumulated row from index 3 onward, including rows from
        // earlier pages, and leaves indices 0 to 2 untouched.
        items.forEachIndexed { index, item ->
            if (index > 2) { // 第四位起（index从0开始）
                val userVisitInfo = item
                userVisitInfo.visitInfo.blur = true
            }
        }
    }

    /**
     * 处理分页加载的状态
     */
    private fun updatePagination(dataSize: Int) {
        // A page of 20 rows moves pageIndex, for example from 1 to 2, and enables load-more. A
        // page of 12 rows leaves pageIndex unchanged and disables it. A final page of exactly 20
        // therefore leads to one more request that returns fewer rows.
        if (dataSize < 20) {
            // 如果加载的数据少于20条，说明已经加载完所有数据
            binding.refreshLayout.setEnableLoadMore(false) // 禁止加载更多
        } else {
            // 否则，增加页码并允许继续加载更多数据
            pageIndex++
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }


    override fun onResume() {
        super.onResume()
        // Each return to the foreground, including the first start after initView, reloads the
        // list from page 1.
        pageIndex = 1
        binding.refreshLayout.setEnableLoadMore(false)
        visitorViewModel.getVisitList(ProfileModule.getCachedUid(), 20, pageIndex)
    }

    companion object
}
