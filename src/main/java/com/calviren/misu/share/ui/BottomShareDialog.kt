/*
 * Shows a bottom sheet of share channels in a five-column grid and carries out the chosen share.
 * Route arguments fill the public fields, and source decides which channels are listed. A click
 * first resolves the link. For a deeplink, the link is fetched once from ShareViewModel and cached
 * in generatedLink; otherwise commonLink is used. doShare then copies the link, or passes it with
 * optional text and image to shareManager. Outcomes come back through innerShareCallback, which
 * hides the progress dialog, forwards to the listener set by setShareCallBack and closes the
 * sheet.
 */
package com.calviren.misu.share.ui

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.result.Result2
import app.route.Router
import app.share.ShareListener
import app.ui.toast.showToast
import app.util.UiHelper
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.share.data.ShareChannel
import com.calviren.frame.share.data.ShareChannel.COPY_LINK
import com.calviren.frame.share.data.ShareChannel.FB
import com.calviren.frame.share.data.ShareChannel.MESSENGER
import com.calviren.frame.share.data.ShareChannel.MISU
import com.calviren.frame.share.data.ShareChannel.SYSTEM
import com.calviren.frame.share.data.ShareChannel.WHATSAPP
import profile.module.ProfileModule
import app.room.RoomModule
import com.calviren.misu.share.R
import app.share.adapter.ShareItemAdapter
import com.calviren.misu.share.data.ShareLinkSource
import app.share.binding.ShareSheetBinding
import app.share.dialog.ShareDialog2
import share.viewmodel.ShareViewModelFactory
import app.share.model.ShareItemData
import com.calviren.misu.share.viewmodel.ShareViewModel

class BottomShareDialog : BottomDialogFragment(R.layout.share_dialog_bottom_share),
    ShareItemAdapter.OnItemClickListener, ShareDialog2 {
    private val binding by viewBinding(ShareSheetBinding::bind)

    private val listAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Grid rows in click order, filled by addItem in initViews before they are handed to the
     * adapter.
     */
    private val shareItemList = mutableListOf<ShareItemData>()

    private val shareViewModel by viewModels<ShareViewModel> { ShareViewModelFactory() }

    /**
     * An empty value means no link is resolved yet, and doShare does nothing then. Once set, later
     * deeplink clicks reuse it without fetching again.
     */
    private var generatedLink = ""

    /**
     * External listener and may be null. In that case results still close the sheet, but nobody is
     * told.
     */
    private var shareCallBack: ShareListener? = null

    /**
     * Each callback does the same three steps in order: hide the progress dialog, forward to
     * shareCallBack, and dismiss the sheet. A single result therefore always ends the dialog.
     */
    private val innerShareCallback = object : ShareListener {

        override fun onShareStart(channel: ShareChannel) {
            (activity as? BaseActivity)?.dismissProgressDialog()
            shareCallBack?.onShareSuccess(channel)
            dismiss()
        }

        override fun onShareSuccess(channel: ShareChannel) {
            (activity as? BaseActivity)?.dismissProgressDialog()
            shareCallBack?.onShareSuccess(channel)
            dismiss()
        }

        override fun onShareFailed(channel: ShareChannel, errorCode: Int) {
            (activity as? BaseActivity)?.dismissProgressDialog()
            shareCallBack?.onShareFailed(channel, errorCode)
            dismiss()
        }

        // Used by the MISU channel to return the source string instead of a share outcome.
        override fun onShareResult(data: String?) {
            (activity as? BaseActivity)?.dismissProgressDialog()
            shareCallBack?.onShareResult(data)
            dismiss()
        }
    }

    override fun initViews() {
        super.initViews()

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // 初始化UI
        activity?.let {
            // Both branches below add exactly five items, so each set fills a single row.
            val layoutManager = GridLayoutManager(it, 5, GridLayoutManager.VERTICAL, false)
            binding.rvItems.layoutManager = layoutManager
            binding.rvItems.adapter = listAdapter
        }

        // source is matched by its string value. Only RoomShare lists MISU in place of MESSENGER.
        // A null or unknown source takes the else set.
        if(ShareLinkSource.RoomShare.source == source) {
            addItem(MISU)
            addItem(FB)
            addItem(WHATSAPP)
            // The true flag makes doShare copy the link instead of opening a channel.
            addItem(COPY_LINK, true)
            addItem(SYSTEM)
        } else {
            addItem(FB)
            addItem(WHATSAPP)
            addItem(MESSENGER)
            addItem(COPY_LINK, true)
            addItem(SYSTEM)
        }

        // The item binder gets the current room id and the cached user id along with this dialog
        // as click listener.
        listAdapter.register(
            ShareItemData::class.java,
            ShareItemAdapter(this, RoomModule.getRoomId(), ProfileModule.getCachedUid())
        )
        // The list is assigned only after all items are added, then the whole grid is refreshed.
        listAdapter.items = shareItemList
        listAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the route binder this dialog so it can copy the fragment arguments into the public
        // fields below.
        Router.bindObject(this)
    }

    override fun onItemClick(shareType: ShareChannel?, isCopyLink: Boolean) {
        // In-app sharing needs no link. It returns source as the result and closes the sheet at
        // once.
        if (shareType == MISU) {
            // 内部分享
            innerShareCallback.onShareResult(source)
            return
        }
        // A null isDeepLink counts as false. That path takes commonLink as the link and shares
        // straight away.
        if (isDeepLink == true) {
            // A missing deeplink or source silently ignores the click, leaving the sheet open.
            val deepLink = deeplink ?: return
            val shareSource = source ?: return
            // A link cached by an earlier click is shared directly, with no loading spinner and no
            // second request.
            if (generatedLink.isNotEmpty()) {
                doShare(shareType, isCopyLink)
                return
            }
            showLoading()
            // The request is observed against the view lifecycle. Only Success stores the link and
            // shares it; any other result just hides the loading state.
            shareViewModel.fetchShareText(deepLink, shareSource).observe(viewLifecycleOwner) {
                dismissLoading()
                when (it) {
                    is Result2.Success -> {
                        generatedLink = it.data as String
                        doShare(shareType, isCopyLink)
                    }

                    else -> {}
                }
            }
        } else {
            // 常规分享
            generatedLink = commonLink!!
            doShare(shareType, isCopyLink)
        }
    }


    /**
     * Must be called before a click for the outcome to reach the caller.
     */
    override fun setShareCallBack(shareCallback: ShareListener?) {
        this.shareCallBack = shareCallback
    }

    /**
     * Needs an attached activity and a resolved link, and returns quietly without either. The copy
     * flag wins over shareType.
     */
    private fun doShare(shareType: ShareChannel?, isCopyLink: Boolean) {
        val activity = activity ?: return
        if (generatedLink.isEmpty()) {
            return
        } else {
            // Success is reported and the sheet closes only if the clipboard write returns true.
            // Otherwise nothing happens and the sheet stays open.
            if (isCopyLink && generatedLink.isNotEmpty()) {
                if (UiHelper.copyToClipboard(generatedLink, generatedLink)) {
                    showToast(
                        ResourceUtils.getString(com.calviren.misu.share.R.string.share_copy_success),
                        Toast.LENGTH_SHORT
                    )

                    // 复制链接，直接调用成功的接口
                    innerShareCallback.onShareSuccess(COPY_LINK)

                }
            } else {
                when (shareType) {
                    // For invite, activity and host-invite sources, Facebook gets the text plus
                    // image when an image URL exists. Every other source sends only the bare link,
                    // without a progress dialog.
                    FB -> {
                        // 判断来源
                        if (source == ShareLinkSource.UserInvite.source || source == ShareLinkSource.ActivityShare.source || source == ShareLinkSource.HostInvite.source) {
                            // 邀请好友、活动或房主邀请，带图片分享
                            (activity as? BaseActivity)?.showProgressDialog()
                            // Example: text "Join me" and link L give "Join me\nL"; a null or empty
                            // text gives just L, so the string is never empty.
                            val shareText =
                                if (shareText.isNullOrEmpty()) generatedLink else shareText + "\n" + generatedLink
                            // Without an image URL this branch sends the bare generatedLink, not
                            // the composed text. For example, text "Join me" is dropped.
                            if (shareText.isNotEmpty() && !shareImageUrl.isNullOrEmpty()) {
                                val shareManager = com.calviren.frame.share.shareManager
                                shareManager.shareContent(
                                    requireActivity(), shareType,
                                    shareImageUrl!!,
                                    shareText,
                                    innerShareCallback
                                )
                            } else {
                                val shareManager = com.calviren.frame.share.shareManager
                                shareManager.shareTo(requireActivity(), shareType, generatedLink, innerShareCallback)
                            }
                        } else {
                            val shareManager = com.calviren.frame.share.shareManager
                            shareManager.shareTo(requireActivity(), shareType, generatedLink, innerShareCallback)
                        }
                    }

                    // The progress dialog is shown for every source here. For example, a null
                    // shareText with link L and no image calls shareTo with just L.
                    WHATSAPP, SYSTEM -> {
                        (activity as? BaseActivity)?.showProgressDialog()
                        val shareText =
                            if (shareText.isNullOrEmpty()) generatedLink else shareText + "\n" + generatedLink
                        // Without an image URL the text is shared on its own.
                        if (shareText.isNotEmpty() && !shareImageUrl.isNullOrEmpty()) {
                            val shareManager = com.calviren.frame.share.shareManager
                            shareManager.shareContent(
                                requireActivity(), shareType,
                                shareImageUrl!!,
                                shareText,
                                innerShareCallback
                            )
                        } else {
                            val shareManager = com.calviren.frame.share.shareManager
                            shareManager.shareTo(requireActivity(), shareType, shareText, innerShareCallback)
                        }
                    }

                    // Unlike the other channels, the image URL is ignored here even when set.
                    MESSENGER -> {
                        (activity as? BaseActivity)?.showProgressDialog()
                        val shareText =
                            if (shareText.isNullOrEmpty()) generatedLink else shareText + "\n" + generatedLink
                        // Messenger sends only text, so no image URL is needed.
                        if (shareText.isNotEmpty()) {
                            val shareManager = com.calviren.frame.share.shareManager
                            shareManager.shareTo(
                                requireActivity(), shareType,
                                shareText,
                                innerShareCallback
                            )
                        }
                    }
                    else -> {}
                }

            }

        }
    }

    /**
     * Rows default to a normal channel; only the copy row passes true.
     */
    private fun addItem(shareType: ShareChannel, isCopyLink: Boolean = false) {
        shareItemList.add(
            ShareItemData(
                shareType, isCopyLink
            )
        )
    }

    /**
     * Image sent with the text on Facebook, WhatsApp and the system sheet; null or empty means
     * text only.
     */
    var shareImageUrl: String? = null

    var deeplink: String? = null

    var commonLink: String? = null

    /**
     * true fetches the link from deeplink through the view model; false or null uses commonLink.
     */
    var isDeepLink: Boolean? = null

    /**
     * Placed before the link with a newline between them, when not empty.
     */
    var shareText: String? = null

    /**
     * Compared against ShareLinkSource strings to pick the grid items and the Facebook mode. It is
     * also sent with the deeplink fetch and returned on MISU.
     */
    var source: String? = null
}
