/*
 * Handles the "shareCommonLink" bridge action by opening a share dialog on the top activity with
 * the page's text and link. Later share events come back through ShareCommonCallback into
 * reportChannelResult, which turns the channel into an integer answer. The web callback therefore
 * fires only when the dialog reports, not when handle returns.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.share.dialog.ShareDialogBuilder
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.share.data.ShareChannel
import com.calviren.frame.util.AppUtil
import com.calviren.misu.share.data.ShareLinkSource

/**
 *  分享链接
 */
class ShareCommonLinkAction : JSHandler<ShareContent, Int> {

    override val name: String get() {
        return actionName
    }

    override fun handle(data: ShareContent, callback: JSCallback<Int>?) {
        // The cast throws if the top activity is null or not a BaseActivity; the dialog needs that
        // activity's fragment manager.
        val activity = AppUtil.getTopActivity() as BaseActivity
        val shareCallback = ShareCommonCallback(activity, this, callback)
        // Deep links go through setDeeplink with the flag set, and other links through
        // setCommonLink with it cleared. Both branches use the same icon, text and HostInvite
        // source.
        if (data.isDeepLink()) {
            ShareDialogBuilder().setImageUrl("https://cdn.example/images/app_icon_xhdpi.png")
                .setText(data.getShareDesc())
                .setDeeplink(data.getLink())
                .setIsDeeplink(true)
                .setCallback(shareCallback)
                .setSource(ShareLinkSource.HostInvite.source)
                .build()?.show(activity.supportFragmentManager)
        } else {
            ShareDialogBuilder().setImageUrl("https://cdn.example/images/app_icon_xhdpi.png")
                .setText(data.getShareDesc())
                .setCallback(shareCallback)
                .setSource(ShareLinkSource.HostInvite.source)
                .setCommonLink(data.getLink())
                .setIsDeeplink(false)
                .build()?.show(activity.supportFragmentManager)
        }
    }

    /**
     * Answers -1 for a null channel and the channel's requestCode for FB, WhatsApp, system,
     * Messenger and copy-link. Any other channel leaves the callback unanswered.
     */
    fun reportChannelResult(channel: ShareChannel?, callback: JSCallback<Int>?) {
        if (channel == null) {
            callback?.onSuccess(-1)
            return
        }
        when (channel) {
            ShareChannel.FB -> {
                callback?.onSuccess(ShareChannel.FB.requestCode)
            }
            ShareChannel.WHATSAPP -> {
                callback?.onSuccess(ShareChannel.WHATSAPP.requestCode)
            }
            ShareChannel.SYSTEM -> {
                callback?.onSuccess(ShareChannel.SYSTEM.requestCode)
            }
            ShareChannel.MESSENGER -> {
                callback?.onSuccess(ShareChannel.MESSENGER.requestCode)
            }
            ShareChannel.COPY_LINK -> {
                callback?.onSuccess(ShareChannel.COPY_LINK.requestCode)
            }
            else -> {
            }
        }
    }

    val actionName: String = "shareCommonLink"

    companion object {
        /**
         * Entry point the callback class uses to reach reportChannelResult on the action instance
         * it was built with.
         */
        fun notifyChannelResult(
            action: ShareCommonLinkAction,
            channel: ShareChannel?,
            callback: JSCallback<Int>?
        ) {
            action.reportChannelResult(channel, callback)
        }
    }
}
