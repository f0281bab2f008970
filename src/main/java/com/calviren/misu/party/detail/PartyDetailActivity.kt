/*
 * Shows one party activity as a vertical multi-type list: the activity card, its description, a
 * title row, then the subscribers and a footer, or an empty-state row when there are none.
 * Router.bindObject in onPreCreate fills activityId. fetchDetail then loads the detail on every
 * resume and on pull-to-refresh, and each result on detailLiveData rebuilds the list and caches
 * statusInfo. Owner-only edit and close controls, sharing and closing all read that cached
 * statusInfo. Subscribe toggles come back through PartySubscribeListener and patch the activity
 * card in place.
 */
package com.calviren.misu.party.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.ResourceUtils
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.share.ShareListener
import app.ui.toast.showFailure
import app.ui.toast.showResultToast
import app.ui.toast.showToast
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.share.data.ShareChannel
import com.calviren.frame.share.shareManager
import com.calviren.misu.R
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.party.data.PartyEditType
import com.calviren.misu.party.data.PartyListErrorEmptyType
import com.calviren.misu.party.data.PartyTitleType
import com.calviren.misu.party.viewmodel.PartyViewModel
import com.calviren.misu.share.data.ShareLinkSource
import app.frame.ui.helper.ActivityInitHelper
import party.activity.adapter.ActivityDescDelegate
import party.activity.adapter.PartyViewDelegate
import party.activity.adapter.UserProfileDelegate
import app.party.module.adapter.PartyItemDiffCallback
import app.party.module.adapter.PartyListEmptyAdapter
import app.party.module.adapter.PartyPlaceholderAdapter
import app.party.module.adapter.PartyTitleAdapter
import app.party.binding.PartyDetailBinding
import party.listener.PartySubscribeListener
import app.party.module.model.PartyActivityDesItem
import app.party.module.model.PartyActivityItem
import app.party.module.model.PartyActivitySubscribeInfo
import app.party.module.model.PartyFooterItem
import app.party.module.model.PartyListErrorEmptyData
import app.party.module.model.PartyListItem
import app.party.module.model.PartySubscriberItem
import app.party.module.model.PartyTitleItem
import party.viewmodel.PartyViewModelFactory
import profile.module.ProfileModule
import app.share2.ShareModule
import app.share.dialog.ShareDialogBuilder
import kotlin.LazyThreadSafetyMode

class PartyDetailActivity : BaseActivity(), PartySubscribeListener {

    /**
     * Filled from the "extra_activity_id" intent extra by Router.bindObject in onPreCreate; while
     * it is null, fetchDetail requests nothing and onShareClick returns early.
     */
    var activityId: Long? = null

    /**
     * Basic info from the last successful detail result; it is null until then, and closeParty,
     * onShareClick and updateOwnerControls all depend on it.
     */
    private var statusInfo: PartyActivityStatusInfo? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PartyDetailBinding.inflate(layoutInflater)
    }
    private val partyViewModel: PartyViewModel by viewModels { PartyViewModelFactory() }
    private val listAdapter: MultiTypeListAdapter<PartyListItem> by lazyNone {
        MultiTypeListAdapter(PartyItemDiffCallback())
    }
    /**
     * Holds the list last submitted to the adapter, so onSubscribedClick can turn a match in it
     * into an adapter position.
     */
    private var items: MutableList<PartyListItem> = ArrayList()

    /**
     * Every callback closes the progress dialog. A failure toast is shown only for error code 1;
     * other codes stay silent.
     */
    private val shareListener = object : ShareListener {
        override fun onShareStart(channel: ShareChannel) {
            dismissProgressDialog()
        }

        override fun onShareSuccess(channel: ShareChannel) {
            dismissProgressDialog()
            showToast(ResourceUtils.getString(R.string.common_thanks_share))
        }

        override fun onShareFailed(channel: ShareChannel, errorCode: Int) {
            dismissProgressDialog()
            // 1 means the channel's app is not installed
            if (errorCode == 1) {
                val title = ShareModule.getShareLink(channel)
                showToast(ResourceUtils.getString(R.string.common_no_install, title))
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()

        ActivityInitHelper.initActivity(this)
        setContentView(binding.root)

        binding.refreshLayout.setOnRefreshListener {
            fetchDetail()
        }
        // Load-more is off because each fetch replaces the whole list.
        binding.refreshLayout.setEnableLoadMore(false)

        // Every item class that initObserver builds is registered here, one delegate per class.
        listAdapter.register(PartyTitleItem::class.java, PartyTitleAdapter())
        listAdapter.register(PartyActivityItem::class.java, PartyViewDelegate(this))
        listAdapter.register(PartyActivityDesItem::class.java, ActivityDescDelegate())
        listAdapter.register(PartySubscriberItem::class.java, UserProfileDelegate())
        listAdapter.register(PartyListErrorEmptyData::class.java, PartyListEmptyAdapter())
        listAdapter.register(PartyFooterItem::class.java, PartyPlaceholderAdapter())
        binding.detailList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            // With no animator, the notifyItemChanged call in onSubscribedClick redraws the row
            // without a change animation.
            itemAnimator = null
        }

        binding.shareButton.setOnClickListener {
            onShareClick()
        }
        // Closing is confirmed first; closeParty runs only from the dialog's positive action.
        binding.btnClose.setOnClickListener {
            CommonDialog.Builder()
                    .setMessage(ResourceUtils.getString(com.calviren.misu.party.R.string.party_confirm_close_party_msg))
                    .setOnPositive {
                        closeParty()
                    }
                    .setDismissAfterClick(true)
                    .show(supportFragmentManager)
        }
    }

    private fun closeParty() {
        val info = statusInfo ?: return
        // Each call observes a new request. Every result gets a toast, but the screen finishes
        // only on success.
        partyViewModel.closePartyActivity(info.activityId)
                .observe(this) { result ->
                    showResultToast(result)
                    if (result is Result2.Success) {
                        finish()
                    }
                }
    }

    override fun initObserver() {
        super.initObserver()
        partyViewModel.detailLiveData.observe(this) {
            // Runs for any emitted result, so the refresh spinner stops on failure as well as on
            // success.
            binding.refreshLayout.finishRefresh()
            if (it is Result2.Success<PartyActivitySubscribeInfo>) {
                statusInfo = it.data.basicInfo
                val items = ArrayList<PartyListItem>()
                items.add(PartyActivityItem(it.data.basicInfo))
                items.add(PartyActivityDesItem(it.data.basicInfo.configInfo))
                // With two subscribers the list becomes six rows: card, description, title, two
                // subscriber rows and the footer. With none it is four rows, ending in the
                // empty-state row.
                items.add(PartyTitleItem(PartyTitleType.HasSub))

                if (it.data.listSubscribers.isNotEmpty()) {
                    items.addAll(it.data.listSubscribers.map { subscriber -> PartySubscriberItem(subscriber) })
                    items.add(PartyFooterItem)
                } else {
                    items.add(PartyListErrorEmptyData(PartyListErrorEmptyType.SubscriberEmpty))
                }
                // Stored so that the positions onSubscribedClick finds match what the adapter
                // shows.
                this.items = items
                listAdapter.submitList(items)
                // Runs after statusInfo is replaced, so the owner check sees the fresh creator and
                // update flag.
                updateOwnerControls()
            } else if (it is Result2.Failure) {
                showFailure(it)
            }
        }
    }

    private fun updateOwnerControls() {
        val info = statusInfo
        // The viewer counts as owner only when the creator uid equals the cached uid. Otherwise
        // the edit icon is hidden and the close bar is removed.
        if (info != null && info.creatorUid == ProfileModule.getCachedUid()) {
            binding.topBar.setRightDrawable(com.calviren.misu.party.R.drawable.party_edit_ic)
            binding.topBar.getRightView().setOnClickListener {
                // statusInfo is read again at click time, so a later reload changes the outcome
                // without rebinding the listener.
                if (statusInfo?.activityCanUpdate == true) {
                    // The edit screen gets the edit type together with the current statusInfo as
                    // extras.
                    Router.buildRequest(this, "/party/edit_party")
                            .put("extra_edit_type", PartyEditType.Edit.type)
                            .put("extra_activity_status_info", statusInfo)
                            .start()
                } else {
                    showToast(ResourceUtils.getString(com.calviren.misu.party.R.string.party_activity_edit_only_once))
                }
            }
            binding.closeLayout.visibility = View.VISIBLE
        } else {
            binding.topBar.hideRightView()
            binding.closeLayout.visibility = View.GONE
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bindObject(this)
    }

    private fun fetchDetail() {
        val activityId = activityId
        if (activityId != null) {
            partyViewModel.getPartyActivityDetail(activityId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on the edit screen appear when it returns.
        fetchDetail()
    }

    // An image share reports its result when the share screen returns.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so shareManager can deliver the share result to shareListener.
        shareManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribed: Boolean) {
        // On success, the first PartyActivityItem with the same activity id has its subscribed
        // flag set and only that row is redrawn. The return stops the scan after that match. A
        // failure only shows a toast and leaves the list unchanged.
        partyViewModel.subscribeActivity(statusInfo.activityId, subscribed)
                .observe(this) {
                    if (it is Result2.Success<*>) {
                        items.forEachIndexed { index, item ->
                            if (item is PartyActivityItem
                                    && item.statusInfo.activityId == statusInfo.activityId) {
                                val activityItem = items.elementAt(index)
                                        as? PartyActivityItem
                                activityItem?.statusInfo?.subscribed = subscribed
                                listAdapter.notifyItemChanged(index)
                                return@observe
                            }
                        }
                    } else if (it is Result2.Failure) {
                        showFailure(it)
                    }
                }

    }

    private fun onShareClick() {
        // Sharing needs status info, an activity id and a cover URL; if any is missing, the click
        // does nothing.
        val info = statusInfo ?: return
        val activityId = activityId ?: return
        val coverUrl = info.configInfo?.activityCover ?: return

        val url = Router.getDeepLink("/party/party_detail")

        // The id is added to the detail deep link as a query parameter under the same key the
        // binder reads. For example, id 42 adds extra_activity_id=42.
        val shareDeeplink = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("extra_activity_id", activityId.toString())
                .toString()

        val title = ResourceUtils.getString(com.calviren.misu.party.R.string.party_share_desc)
        val dialog = ShareDialogBuilder()
                .setImageUrl(coverUrl)
                .setText(title)
                .setCallback(shareListener)
                .setDeeplink(shareDeeplink)
                .setSource(ShareLinkSource.ActivityShare.source)
                .build()
        // build may return null, and then no dialog is shown.
        dialog?.show(supportFragmentManager)
    }
}
