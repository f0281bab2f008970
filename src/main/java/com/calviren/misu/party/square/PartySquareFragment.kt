/*
 * Shows a pull-to-refresh vertical list of party activities. Loading asks the shared view model
 * for the list, and the observer turns each result into rows for one multi-type adapter: a title
 * followed by the running activities, a title followed by the waiting ones, then a footer, or a
 * single empty-state row when there are none. Subscribe clicks from activity rows come back
 * through onSubscribedClick, which calls the view model and updates the matching row on success.
 * dataList holds the last submitted rows, so its indexes are used as adapter positions.
 */
package com.calviren.misu.party.square

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.operation.banner.data.BannerType
import com.calviren.misu.party.R
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.party.data.PartyListErrorEmptyType
import com.calviren.misu.party.data.PartyTitleType
import app.party.binding.PartyRefreshListBinding
import com.calviren.misu.party.viewmodel.PartyViewModel
import app.operation.OperationModuleImpl
import app.operation.banner.BannerDataStore
import app.party.module.adapter.PartyActivityListAdapter
import app.party.module.adapter.PartyItemDiffCallback
import app.party.module.adapter.PartyListEmptyAdapter
import app.party.module.adapter.PartyPlaceholderAdapter
import app.party.module.adapter.PartyTitleAdapter
import app.party.module.model.PartyActivityItem
import app.party.module.model.PartyFooterItem
import app.party.module.model.PartyListErrorEmptyData
import app.party.module.model.PartyListItem
import app.party.module.model.PartyTitleItem
import party.viewmodel.PartyViewModelFactory
import party.listener.PartySubscribeListener
import app.refresh.ImageLoader
import app.result.lazyNone
import app.result.Result2
import app.ui.toast.showFailure
import com.calviren.frame.mvvm.view.viewBinding

class PartySquareFragment : BaseFragment(R.layout.party_fragment_party_square), PartySubscribeListener {

    private val binding by viewBinding(PartyRefreshListBinding::bind)
    /**
     * Scoped to the host activity, so the list state is shared with other fragments of that
     * activity that use the same view model class.
     */
    private val partyViewModel: PartyViewModel by activityViewModels { PartyViewModelFactory() }
    /**
     * May be null; a refresh then reloads only the list, because of the safe call.
     */
    private val bannerViewModel: BannerDataStore? by lazyNone {
        OperationModuleImpl.instance.getBannerViewModel(requireActivity())
    }
    private val listAdapter: MultiTypeListAdapter<PartyListItem> by lazyNone { MultiTypeListAdapter(PartyItemDiffCallback()) }
    /**
     * Mirrors the rows last submitted from a non-empty result and is cleared when the result is
     * empty.
     */
    private var dataList: MutableList<PartyListItem> = mutableListOf()

    override fun initViews() {
        super.initViews()
        // Passing this as the listener routes subscribe clicks from activity rows to
        // onSubscribedClick.
        listAdapter.register(PartyActivityItem::class.java, PartyActivityListAdapter(this))
        listAdapter.register(PartyTitleItem::class.java, PartyTitleAdapter())
        listAdapter.register(PartyFooterItem::class.java, PartyPlaceholderAdapter())
        listAdapter.register(PartyListErrorEmptyData::class.java, PartyListEmptyAdapter())

        binding.rvParty.run {
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = listAdapter
            // With no animator, rows rebound by notifyItemChanged update without a change
            // animation.
            this.itemAnimator = null
        }
        binding.refreshLayout.setOnRefreshListener {
            bannerViewModel?.loadBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
            loadData()
        }
        // The list arrives from a single call, so only refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        super.loadData()
        // The result arrives through listLiveData, which observeViewModel handles.
        partyViewModel.getPartyActivityList()
        Dispatcher.instance.ioExecutor
        ImageLoader.instance.preload("http://cdn.example/big_img/party_activity/party_reward_header_ic.png")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        partyViewModel.listLiveData.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            when (result) {
                is Result2.Success -> {
                    val items = mutableListOf<PartyListItem>()
                    val data = result.data
                    // If both lists are empty, only the empty-state row is shown, with no titles
                    // and no footer.
                    if (data.runningActivities.isEmpty() && data.waitingActivities.isEmpty()) {
                        dataList.clear()
                        items.add(PartyListErrorEmptyData(PartyListErrorEmptyType.SquareEmpty))
                        listAdapter.submitItems(items)
                        return@observe
                    }

                    // Example: 2 running and 0 waiting give 4 rows: the Running title, 2 activity
                    // rows and the footer. The ToStart title is left out.
                    if (data.runningActivities.isNotEmpty()) {
                        items += PartyTitleItem(PartyTitleType.Running)
                        items += data.runningActivities.map { PartyActivityItem(it) }
                    }
                    if (data.waitingActivities.isNotEmpty()) {
                        items += PartyTitleItem(PartyTitleType.ToStart)
                        items += data.waitingActivities.map { PartyActivityItem(it) }
                    }
                    items += PartyFooterItem
                    dataList = items
                    listAdapter.submitItems(items)
                }

                is Result2.Failure -> {
                    // The rows already shown stay in place.
                    showFailure(result)
                }
            }
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribed: Boolean) {
        // Each click observes a new LiveData tied to the view lifecycle.
        partyViewModel.subscribeActivity(statusInfo.activityId, subscribed).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    // Looks up the row by activity id. If the list was emptied or refreshed and no
                    // longer contains it, nothing happens.
                    dataList.indexOfFirst {
                        it is PartyActivityItem && it.statusInfo.activityId == statusInfo.activityId
                    }.takeIf { it >= 0 }?.let { index ->
                        val item = dataList.elementAtOrNull(index) as? PartyActivityItem
                        // Changes the subscribed flag on the stored item, then rebinds that one
                        // row at the same position.
                        item?.statusInfo?.subscribed = subscribed
                        listAdapter.notifyItemChanged(index)
                    }
                }
                is Result2.Failure -> {
                    showFailure(result)
                }
            }
        }
    }
}
