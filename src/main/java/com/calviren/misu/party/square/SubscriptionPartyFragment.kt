/*
 * Shows the signed-in user's own parties and the parties they have subscribed to as one vertical
 * list built from a shared activity-scoped view model. Each resume or pull-to-refresh reloads the
 * top banner and requests the list again. Every list emission is flattened into titled sections
 * with a footer, or into a single empty-state item. A subscribe toggle from an activity row calls
 * the view model and, on success, drops that row from the cached list and resubmits it.
 */
package com.calviren.misu.party.square

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.operation.OperationModuleImpl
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
import app.result.Result2
import app.result.lazyNone
import app.ui.toast.showFailure
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.operation.banner.data.BannerType
import com.calviren.misu.party.R
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.party.data.PartyListErrorEmptyType
import com.calviren.misu.party.data.PartyTitleType
import app.party.binding.PartyRefreshBinding
import com.calviren.misu.party.viewmodel.PartyViewModel
import party.listener.PartySubscribeListener
import party.viewmodel.PartyViewModelFactory

/**
 * 我的派对和已订阅的派对
 */
class SubscriptionPartyFragment : BaseFragment(R.layout.party_fragment_subscription_party),
    PartySubscribeListener {
    private val binding by viewBinding(PartyRefreshBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity see the same list LiveData
     * and subscribe calls.
     */
    private val partyViewModel by activityViewModels<PartyViewModel> { PartyViewModelFactory() }

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<PartyListItem>(
            PartyItemDiffCallback()
        )
    }
    /**
     * May yield null, so every banner call goes through a safe call and is skipped in that case.
     */
    private val bannerViewModel by lazyNone {
        OperationModuleImpl.instance.getBannerViewModel(
            requireActivity()
        )
    }

    /**
     * Holds the list last built from a successful response, so a later subscribe toggle can find
     * and remove a row without reloading.
     */
    private var dataList = mutableListOf<PartyListItem>()

    override fun initViews() {
        super.initViews()

        // The activity adapter gets this fragment as its listener, which is how row toggles reach
        // onSubscribedClick.
        listAdapter.register(
            PartyActivityItem::class.java,
            PartyActivityListAdapter(this)
        )

        listAdapter.register(
            PartyTitleItem::class.java,
            PartyTitleAdapter()
        )

        listAdapter.register(
            PartyFooterItem::class.java,
            PartyPlaceholderAdapter()
        )

        listAdapter.register(
            PartyListErrorEmptyData::class.java,
            PartyListEmptyAdapter()
        )

        binding.rvParty.layoutManager = LinearLayoutManager(binding.rvParty.context, LinearLayoutManager.VERTICAL, false)
        binding.rvParty.adapter = listAdapter
        binding.rvParty.itemAnimator = null
        binding.refreshLayout.setOnRefreshListener {
            bannerViewModel?.loadBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
            loadData()
        }
        // Only pull-to-refresh is enabled, because the whole list arrives in one request.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        super.loadData()
        partyViewModel.getPartyActivityList()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        partyViewModel.listLiveData.observe(viewLifecycleOwner) { data ->
            binding.refreshLayout.finishRefresh()
            if (data is Result2.Success) {
                val newList = mutableListOf<PartyListItem>()
                val responseData = data.data
                // When all three lists are empty, only the empty-state item is shown, with no
                // titles or footer. Clearing dataList here means a later toggle finds nothing to
                // remove.
                if (responseData.auditingActivities.isEmpty() && responseData.subscribeActivities.isEmpty() && responseData.publishedActivities.isEmpty()) {
                    dataList.clear()
                    newList.add(PartyListErrorEmptyData(PartyListErrorEmptyType.SquareEmpty))
                    listAdapter.submitItems(newList)
                    return@observe
                }

                // Section order is a Mine title, then published, then auditing, then a HasSub
                // title with subscribed items, then the footer. With 1 published, 0 auditing and 2
                // subscribed items, this gives 6 items: Mine, P1, HasSub, S1, S2, Footer.
                if (responseData.auditingActivities.isNotEmpty() || responseData.publishedActivities.isNotEmpty()) {
                    newList += PartyTitleItem(PartyTitleType.Mine)
                    newList += responseData.publishedActivities.map { PartyActivityItem(it) }
                    newList += responseData.auditingActivities.map { PartyActivityItem(it) }
                }

                if (responseData.subscribeActivities.isNotEmpty()) {
                    newList += PartyTitleItem(
                        PartyTitleType.HasSub
                    )
                    newList += responseData.subscribeActivities.map { PartyActivityItem(it) }
                }

                newList += PartyFooterItem

                dataList = newList
                listAdapter.submitItems(newList)
            } else if (data is Result2.Failure) {
                showFailure(data)
            }
        }
    }

    /**
     * Reloads the banner and the list every time the fragment resumes, not just on first show.
     */
    override fun onResume() {
        super.onResume()

        bannerViewModel?.loadBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
        loadData()
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, isChecked: Boolean) {

        // Each click creates and observes a new LiveData that is tied to the view lifecycle.
        partyViewModel.subscribeActivity(
            statusInfo.activityId,
            isChecked
        )
            .observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    // 移除元素
                    val foundPartyItemPosition =
                        dataList.indexOfFirst { item -> item is PartyActivityItem && item.statusInfo.activityId == statusInfo.activityId }
                    // The row is removed on success whatever isChecked was. Only the first row
                    // with that activity id is removed, and the section titles and footer stay
                    // even if a section becomes empty.
                    if (foundPartyItemPosition >= 0) {
                        dataList.removeAt(foundPartyItemPosition)
                        listAdapter.submitItems(dataList)
                    }
                } else if (it is Result2.Failure) {
                    showFailure(it)
                }
            }
    }
}
