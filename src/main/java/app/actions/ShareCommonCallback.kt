/*
 * Share listener for the common-link action. Every share event closes the activity's progress
 * dialog and passes the channel back through ShareCommonLinkAction, so the web caller receives
 * that channel's request code. Success also shows a thanks toast, and failure with code 1 shows a
 * not-installed toast.
 */
package app.actions

import app.share.ShareListener
import app.ui.toast.showToast
import app.resource.ResourceUtils
import app.jsbridge.callback.JSCallback
import app.share2.ShareModule
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.share.data.ShareChannel

class ShareCommonCallback(
    private val activity: BaseActivity,
    private val action: ShareCommonLinkAction,
    private val callback: JSCallback<Int>?
) : ShareListener {

    override fun onShareStart(channel: ShareChannel) {
        (activity as? BaseActivity)?.dismissProgressDialog()
        // Start reports the channel as well, so one share that starts and then succeeds may send
        // the caller its code twice.
        ShareCommonLinkAction.notifyChannelResult(action, channel, callback)
    }

    override fun onShareSuccess(channel: ShareChannel) {
        (activity as? BaseActivity)?.dismissProgressDialog()
        showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_thanks_share))
        ShareCommonLinkAction.notifyChannelResult(action, channel, callback)
    }

    override fun onShareFailed(channel: ShareChannel, code: Int) {
        (activity as? BaseActivity)?.dismissProgressDialog()
        if (code == 1) { //渠道未安装
            // The toast text is filled with the link that ShareModule gives for the failed
            // channel.
            showToast(
                ResourceUtils.getString(
                    com.calviren.misu.R.string.common_no_install,
                    ShareModule.getShareLink(channel)
                )
            )
        }
        ShareCommonLinkAction.notifyChannelResult(action, channel, callback)
    }

    override fun onShareResult(result: String?) {
        super.onShareResult(result)
    }

}
