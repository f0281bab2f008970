/*
 * Connects the room screen's share button to two share paths, depending on whether the button
 * currently reports a channel. With a channel, it builds a room deep link that carries the room id
 * and the current user's short id. It then asks the share view model for share text and passes the
 * observed result to handleShareResult, which hands off to the share manager for Facebook or
 * WhatsApp. Without a channel, it opens a share dialog built from the same link. Both paths report
 * back through one listener, which dismisses the progress dialog, thanks the user on success and
 * opens the room share page once a result arrives.
 */
package com.calviren.misu.room.share

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.share.data.ShareChannel
import com.calviren.frame.share.shareManager
import com.calviren.misu.room.R
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.share.data.ShareLinkSource
import profile.module.ProfileModule
import app.room.binding.RoomActivityBinding
import app.share2.ShareModule
import app.share.dialog.ShareDialogBuilder
import share.viewmodel.ShareDataSource
import level.vip.api.VipModule
import app.result.LazyUtils.lazyNone
import app.result.Result2
import app.route.Router
import app.share.ShareListener
import app.ui.toast.showToast
import app.resource.ResourceUtils

class RoomShareComp(
    lifecycleOwner: LifecycleOwner,
    val binding: RoomActivityBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * The getter is renamed because its default JVM name would clash with the public
     * getShareViewModel() function below.
     */
    @get:JvmName("shareViewModel")
    private val shareViewModel: ShareDataSource? by lazyNone {
        ShareModule.getShareViewModel(
            getViewModelStoreOwner()
        )
    }
    
    override fun onCreate() {
        super.onCreate()
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.shareBtn.setOnClickListener {
            shareRoom()
        }
    }

    fun shareRoom() {
        val act = getActivity() ?: return

        val roomInfo = roomService.stateFlow.roomInfo ?: return
        // A non-null channel shares straight to that app; null falls back to the share dialog.
        val shareChannel = binding.shareBtn.currentChannel
        val thumbnail = roomInfo.picUrl ?: return
        val roomId = roomInfo.roomId
        // The method returns silently if there is no activity, room info, room picture or current
        // user.
        val shortId = ProfileModule.instance.getCurrentUser()?.shortId ?: return
        // For room 123 and short id 456, the query room_id=123&inviter_sid=456 is appended to
        // whatever link Router returns for "/room".
        val url = Uri.parse(Router.getDeepLink("/room"))
            .buildUpon()
            .appendQueryParameter("room_id", "$roomId")
            .appendQueryParameter("inviter_sid", "$shortId")
            .build()
        val urlStr = url.toString()
        if (shareChannel != null) {
            (act as? BaseActivity)?.showProgressDialog()
            // Observing with this component's lifecycle owner ties the callback to that lifecycle;
            // passing this lets the companion reach the private shareListener.
            getShareViewModel()?.fetchShareText(urlStr, ShareLinkSource.RoomShare.source)?.observe(getLifecycleOwner()) {
                handleShareResult(act, shareChannel, this, thumbnail, it)
            }
        } else {
            // The dialog receives the description and the deep link separately, plus the same link
            // source tag as the channel path.
            val roomShareDialog = ShareDialogBuilder()
                .setImageUrl(thumbnail)
                .setText(ResourceUtils.getString(R.string.room_share_desc))
                .setCallback(shareListener)
                .setDeeplink(urlStr)
                .setSource(ShareLinkSource.RoomShare.source)
                .build()
            roomShareDialog?.show(getFragmentManager())
        }
    }

    fun getShareViewModel(): ShareDataSource? {
        return shareViewModel
    }

    /**
     * Shared by the dialog and by both direct channels, so every path ends in the same progress,
     * toast and navigation handling.
     */
    private val shareListener: ShareListener = object : ShareListener {

        override fun onShareStart(channel: ShareChannel) {
            (getActivity() as? BaseActivity)?.dismissProgressDialog()
        }

        override fun onShareSuccess(channel: ShareChannel) {
            (getActivity() as? BaseActivity)?.dismissProgressDialog()
            VipModule.init()
            showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_thanks_share))
        }

        // Error codes other than 1 only dismiss the progress dialog.
        override fun onShareFailed(channel: ShareChannel, errorCode: Int) {
            (getActivity() as? BaseActivity)?.dismissProgressDialog()
            // 1: the target app is not installed
            if (1 == errorCode) {
                // The channel's share link is formatted into the not-installed message.
                showToast(
                    ResourceUtils.getString(
                        com.calviren.misu.R.string.common_no_install,
                        ShareModule.getShareLink(channel)
                    )
                )
            }
        }

        override fun onShareResult(result: String?) {
            super.onShareResult(result)
            val roomId = roomService.stateFlow.currentRoomId
            // A current room id of 0 is treated as no room, so no share page is opened.
            if (roomId == 0L) return
            getContext()?.let {
                Router.buildRequest(it, "/room_share")
                    .put("room_id", roomService.stateFlow.currentRoomId)
                    .open()
            }
        }
    }

    companion object {
        /**
         * Dismisses the progress dialog first, so a failed or non-success result leaves none
         * showing. A Success payload must be a String, or the cast throws. Facebook receives only
         * the link. WhatsApp shows the progress dialog again, which the listener callbacks
         * dismiss, and shares the room image with the description, a newline and the link. Any
         * other channel does nothing.
         */
        fun handleShareResult(
            act: FragmentActivity,
            shareChannel: ShareChannel,
            viewComponent: RoomShareComp,
            shareImageUrl: String,
            result: Result2<*>?
        ) {
            val baseActivity = act as? BaseActivity
            baseActivity?.dismissProgressDialog()
            if (result is Result2.Success) {
                val url = result.data as String
                when (shareChannel) {
                    ShareChannel.FB -> shareManager
                        .shareTo(
                            act,
                            shareChannel,
                            url,
                            viewComponent.shareListener
                        )
                    ShareChannel.WHATSAPP -> {
                        (act as? BaseActivity)?.showProgressDialog()
                        shareManager
                            .shareContent(
                                act,
                                shareChannel,
                                shareImageUrl,
                                ResourceUtils.getString(R.string.room_share_desc) + "\n" + url,
                                viewComponent.shareListener
                            )
                    }
                    else -> {

                    }
                }
            } else {
                (act as? BaseActivity)?.dismissProgressDialog()
            }
        }
    }

}
