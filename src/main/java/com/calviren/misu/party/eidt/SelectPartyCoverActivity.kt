/*
 * Lets the user pick a party cover from a two-column grid of official covers or their own image,
 * add a banner, toggle fan notification, and then save the party activity as an edit or a new
 * creation. Every choice is written into statusInfo.configInfo, which drives the preview, the
 * banner label and whether the finish button is enabled. Images picked on the device are also held
 * as pending paths. On save these are uploaded first, their returned URLs replace the local
 * values, and only then is the edit or create request sent, chosen by editType.
 */
package com.calviren.misu.party.eidt

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.resource_dimension
import app.res.resource_string
import app.result.Result2 as Result
import app.result.lazyNone
import app.route.Router
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.toast.showResultToast
import app.ui.toast.showToast
import app.util.setDrawableAtStart
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.imageselect.SelectImageLifecycleObserver
import com.calviren.frame.imageselect.clip.ClipParamData
import com.calviren.misu.party.R
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.party.data.PartyEditType
import com.calviren.misu.party.manager.partyActivityManager
import com.calviren.misu.party.viewmodel.PartyViewModel
import app.frame.ui.helper.ActivityInitHelper
import app.party.module.adapter.PartyItemDiffCallback
import app.party.binding.PartySelectCoverBinding
import party.cover.adapter.AddCoverDelegate
import party.cover.adapter.CoverItemDelegate
import party.cover.adapter.CoverListener
import party.dialog.showUploadBannerDialog
import app.party.module.model.PartyActivityOfficialConfigResult
import app.party.module.model.PartyCoverItem
import app.party.module.model.PartyDividerItem
import app.party.module.model.PartyListItem
import party.viewmodel.PartyViewModelFactory

class SelectPartyCoverActivity : BaseActivity(), CoverListener {

    /**
     * Uses no thread synchronisation, so the binding must only be touched from the main thread.
     */
    private val binding: PartySelectCoverBinding by lazy(LazyThreadSafetyMode.NONE) {
        PartySelectCoverBinding.inflate(layoutInflater)
    }

    private val partyViewModel: PartyViewModel by viewModels { PartyViewModelFactory() }

    private val coverListAdapter: MultiTypeListAdapter<PartyListItem> by lazyNone {
        MultiTypeListAdapter<PartyListItem>(PartyItemDiffCallback())
    }

    /**
     * Crop settings for the cover picker, passed to startSelectImage together with SOURCE_COVER.
     */
    private val coverClipParam by lazy { ClipParamData(0, 2.5, true) }
    private val bannerClipParam by lazy { ClipParamData(0, 3.0, true) }
    /**
     * Cached official cover URLs. They come from the network result or, while that is empty, from
     * partyActivityManager's entry config.
     */
    private val coverUrls = mutableListOf<String>()



    var statusInfo: PartyActivityStatusInfo? = null

    var editType: Int? = null

    /**
     * The list this activity owns and hands to the adapter. It is changed in place and then
     * resubmitted. rebuildCoverList replaces it with a new list, which drops any uploaded item.
     */
    private var listItems: MutableList<PartyListItem> = mutableListOf()
    /**
     * Local image path still to be uploaded. uploadAndSubmit only uploads paths that are non-empty
     * here, and it clears each one once its URL comes back.
     */
    private var pendingCoverPath: String? = null
    private var pendingBannerPath: String? = null

    private val selectImageObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onImageSelected(
                source: String,
                resultCode: Int,
                firstItemKey: String?,
                firstItemUrl: String?
            ) {
                // firstItemKey arrives as smallImagePath, which is stored as the pending upload
                // path. firstItemUrl arrives as originImagePath, which goes into configInfo and is
                // shown in the list.
                handleImageResult(source, firstItemKey, firstItemUrl)
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bindObject(this)
    }

    override fun initViews() {
        super.initViews()
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        // Official covers use CoverItemDelegate, and the PartyDividerItem acts as the add tile
        // handled by AddCoverDelegate.
        coverListAdapter.register(PartyCoverItem::class.java, CoverItemDelegate(this))
        coverListAdapter.register(PartyDividerItem::class.java, AddCoverDelegate(this))
        binding.rvCover.apply {
            layoutManager = GridLayoutManager(this@SelectPartyCoverActivity, 2, RecyclerView.VERTICAL, false)
            adapter = coverListAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 2,
                    spacing = R.dimen.party_cover_list_item_space.resource_dimension.toInt(),
                    edgeSpacing = R.dimen.party_cover_list_item_space.resource_dimension.toInt(),
                    includeEdge = true
                )
            )
        }

        // The image observer is registered on the lifecycle before refreshViews, so picker
        // launches from list callbacks find it attached.
        binding.btnFinish.setOnClickListener(::onSaveClick)
        binding.clSelectBanner.setOnClickListener(::onBannerClick)
        binding.btnNotifyFans.setOnClickListener(::toggleNotifyFans)

        lifecycle.addObserver(selectImageObserver)
        // This first build uses the cached entry config. The network result in initListener
        // rebuilds the list again once it arrives.
        refreshViews()
    }

    override fun initListener() {
        super.initListener()
        partyViewModel.getPartyActivityOfficialConfig(true).observe(this, ::onCoverListLoaded)
    }

    override fun onCoverSelected(position: Int) {
        selectCover(position)
    }

    override fun onAddClick() {
        selectImageObserver.startSelectImage(SOURCE_COVER, coverClipParam)
    }

    override fun onDeleteClick() {
        // Removes the uploaded cover, clears both its pending path and activityCover, and puts the
        // add tile back at the top. rebuildCoverList then builds a fresh list; with activityCover
        // now empty, it selects position 1.
        val index = listItems.indexOfFirst { it is PartyCoverItem && it.isUpload }
        listItems.removeAt(index)
        pendingCoverPath = null
        statusInfo?.configInfo?.activityCover = ""
        listItems.add(0, PartyDividerItem)
        coverListAdapter.setItems(listItems)
        rebuildCoverList()
    }

    private fun onCoverListLoaded(result: Result<PartyActivityOfficialConfigResult>) {
        // Failed results are ignored, so the list keeps whatever covers it already had.
        if (result is Result.Success) {
            coverUrls.clear()
            coverUrls.addAll(result.data.officialActivityCovers)
            rebuildCoverList()
        }
    }

    private fun handleImageResult(
        source: String?,
        smallImagePath: String?,
        originImagePath: String?
    ) {
        // Both values are required; a cancelled or partial pick changes nothing.
        if (smallImagePath.isNullOrEmpty() || originImagePath.isNullOrEmpty()) {
            return
        }
        when (source) {
            SOURCE_COVER -> {
                pendingCoverPath = smallImagePath
                statusInfo?.configInfo?.activityCover = originImagePath
                // The add tile is removed, so only one uploaded cover can be in the list at a
                // time.
                val index = listItems.indexOfFirst { it is PartyDividerItem }
                if (index != -1) {
                    listItems.removeAt(index)
                }
                listItems.add(0, PartyCoverItem(originImagePath, isUpload = true))
                // The uploaded item is inserted at 0 and becomes the selected cover; selectCover
                // also writes its URL into activityCover.
                selectCover(0)
                // The list is kept as is so the uploaded item stays shown and selected; only the
                // finish button state is refreshed.
                updateUploadButton()
            }

            SOURCE_BANNER -> {
                pendingBannerPath = smallImagePath
                statusInfo?.configInfo?.banner = originImagePath
                // Also refreshes the finish button through updateUploadButton.
                updateBannerButton()
            }
        }
    }

    /**
     * Does nothing for the add tile, for out-of-range positions and for a cover that is already
     * selected. Otherwise it stores the cover and updates the preview, marks only this position as
     * selected, and submits with notifyAll so every cell redraws its selection state.
     */
    private fun selectCover(position: Int) {
        val item = listItems.getOrNull(position)
        if (item is PartyCoverItem) {
            if (item.isSelected) return
            statusInfo?.configInfo?.activityCover = item.cover
            binding.partyView.updateCover(item.cover)
            listItems.forEachIndexed { index, partyListItem ->
                if (partyListItem is PartyCoverItem) {
                    partyListItem.isSelected = index == position
                }
            }
            coverListAdapter.submitItems(listItems, notifyAll = true)
        }
    }

    /**
     * Builds [add tile, cover0, cover1, …] and selects the cover that matches activityCover.
     */
    private fun rebuildCoverList() {
        listItems = mutableListOf()
        if (coverUrls.isEmpty()) {
            partyActivityManager.getEntryConfig()?.officialActivityCovers?.let {
                coverUrls.clear()
                coverUrls.addAll(it)
            }
        }
        val selectCover = statusInfo?.configInfo?.activityCover
        // Returns -1 when the current cover is not an official one, for example an uploaded URL.
        val matchIndex = coverUrls.indexOfFirst { it == selectCover }
        listItems.add(PartyDividerItem)
        coverUrls.forEach { cover ->
            listItems.add(PartyCoverItem(cover))
        }
        // The add item sits at position 0, so cover positions are shifted by one
        var selectIndex = matchIndex + 1
        // With no cover chosen yet, the first official cover (position 1) is preselected.
        if (selectCover.isNullOrEmpty()) {
            selectIndex = 1
        }
        coverListAdapter.setItems(listItems)
        selectCover(selectIndex)
        updateUploadButton()
    }

    private fun updateUploadButton() {
        val coverUrl = statusInfo?.configInfo?.activityCover
        // Saving is possible only once some cover URL or path is set.
        binding.btnFinish.isEnabled = coverUrl.isNullOrEmpty().not()
    }

    private fun toggleNotifyFans(v: View) {
        // Does nothing when there is no config to change.
        val info = statusInfo?.configInfo ?: return
        info.notifyFans = !info.notifyFans
        updateNotifyIcon()
    }

    private fun updateNotifyIcon() {
        if (statusInfo?.configInfo?.notifyFans == true) {
            setDrawableAtStart(binding.btnNotifyFans, R.drawable.party_notify_selected_ic)
        } else {
            setDrawableAtStart(binding.btnNotifyFans, R.drawable.party_notify_no_select_ic)
        }
    }

    private fun updateBannerButton() {
        val bannerUrl = statusInfo?.configInfo?.banner
        // An empty banner shows the prompt to upload; any value shows the uploaded label.
        if (bannerUrl.isNullOrEmpty()) {
            binding.tvBannerUploadStatus.text =
                R.string.party_banner_go_upload.resource_string
        } else {
            binding.tvBannerUploadStatus.text = R.string.party_banner_uploaded.resource_string
        }
        updateUploadButton()
    }

    private fun refreshViews() {
        statusInfo?.let {
            binding.partyView.bindStatus(it)
        }
        rebuildCoverList()
        updateBannerButton()
        updateNotifyIcon()
        updateUploadButton()
    }

    private fun onSaveClick(v: View) {
        uploadAndSubmit()
    }

    private fun onBannerClick(v: View) {
        // Without a banner, a dialog leads into the banner picker. With one, the preview screen
        // opens with its URL.
        val bannerUrl = statusInfo?.configInfo?.banner
        if (bannerUrl.isNullOrEmpty()) {
            showUploadBannerDialog(supportFragmentManager) {
                selectImageObserver.startSelectImage(SOURCE_BANNER, bannerClipParam)
            }
        } else {
            Router.buildRequest(this, "/party/banner_preview")
                .putString("extra_banner_url", bannerUrl)
                .navigate()
        }
    }

    private fun uploadAndSubmit() {
        // The progress dialog stays up until the upload fails or the edit or create result
        // arrives.
        showProgressDialog()
        val coverPath = pendingCoverPath
        val bannerPath = pendingBannerPath
        val pendingList = mutableListOf<String>()
        if (!coverPath.isNullOrEmpty()) {
            pendingList.add(coverPath)
        }
        if (!bannerPath.isNullOrEmpty()) {
            pendingList.add(bannerPath)
        }
        // Nothing local to upload, so the stored URLs are submitted directly.
        if (pendingList.isEmpty()) {
            doEditOrCreate()
            return
        }

        partyViewModel.uploadImage(pendingList).observe(this) {
            // Every pending path must come back with a result. Any shortfall stops the save and
            // leaves the pending paths in place for another try.
            if (it.size != pendingList.size) {
                dismissProgressDialog()
                showToast(com.calviren.misu.R.string.common_file_partly_upload_fail.resource_string)
                return@observe
            }
            // Each pair maps a local path (first) to its uploaded URL (second). The cover is
            // matched against the path captured above, and the banner against the
            // pendingBannerPath field as it is when the results arrive.
            it.filterNotNull().forEach { pair ->
                if (pair.first == coverPath) {
                    statusInfo?.configInfo?.activityCover = pair.second
                    pendingCoverPath = null
                }
                if (pair.first == pendingBannerPath) {
                    statusInfo?.configInfo?.banner = pair.second
                    pendingBannerPath = null
                }
            }
            doEditOrCreate()
        }
    }

    private fun doEditOrCreate() {
        // Both branches return without a request when the data they need is null.
        when (editType) {
            PartyEditType.Edit.type -> {
                val activityId = statusInfo?.activityId ?: return
                val editInfo = statusInfo?.configInfo ?: return
                partyViewModel.editPartyActivity(activityId, editInfo)
                    .observe(this) { result ->
                        showResultToast(result)
                        dismissProgressDialog()
                        if (result is Result.Success) {
                            // CLEAR_TOP navigates to the detail page for the edited activity.
                            Router.buildRequest(this, "/party/party_detail")
                                .putLong("extra_activity_id", activityId)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigate()
                        }
                    }
            }

            PartyEditType.Create.type -> {
                val createInfo = statusInfo?.configInfo ?: return
                partyViewModel.createPartyActivity(createInfo).observe(this) { result ->
                    showResultToast(result)
                    dismissProgressDialog()
                    if (result is Result.Success) {
                        // After a successful creation, a message dialog is shown. Its positive
                        // button opens the party square with CLEAR_TOP and tab id 1.
                        CommonDialog.Builder()
                            .setMessage(R.string.party_create_activity_submit_review_msg.resource_string)
                            .setDismissAfterClick(false)
                            .setOnPositive {
                                Router.buildRequest(this, "/party/party_square")
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .putInt("extra_tab_id", 1)
                                    .navigate()
                            }
                            .show(supportFragmentManager)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Banner replacement comes back through a new intent. Both the path and the URL must be
        // present, or the intent is ignored.
        val bannerPath = intent?.getStringExtra("extra_REPLACE_replace_banner_path")
        val bannerUrl = intent?.getStringExtra("extra_REPLACE_replace_banner_uri")
        if (!bannerPath.isNullOrEmpty() && !bannerUrl.isNullOrEmpty()) {
            // The new path is queued for upload on the next save, and the URL updates the banner
            // label.
            pendingBannerPath = bannerPath
            statusInfo?.configInfo?.banner = bannerUrl
            updateBannerButton()
        }
    }

    companion object {
        /**
         * Tags passed to the image picker that tell handleImageResult which slot a picked image is
         * for.
         */
        private const val SOURCE_COVER = "source_cover"
        private const val SOURCE_BANNER = "source_banner"
    }
}
