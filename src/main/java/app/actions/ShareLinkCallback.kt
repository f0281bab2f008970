/*
 * Share listener for the shareLink action. Every event closes the activity's progress dialog,
 * success adds a thanks toast, and failure with code 1 adds a not-installed toast naming
 * ShareModule's link for that channel. Unlike ShareCommonCallback, it reports nothing back to the
 * web caller.
 */
package app.actions

import app.share.ShareListener
import app.ui.toast.showToast
import app.resource.ResourceUtils
import app.share2.ShareModule
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.share.data.ShareChannel

class ShareLinkCallback(
    private val activity: BaseActivity
) : ShareListener {

    override fun onShareStart(channel: ShareChannel) {
        (activity as? BaseActivity)?.dismissProgressDialog()
    }


    override fun onShareSuccess(channel: ShareChannel) {
        (activity as? BaseActivity)?.dismissProgressDialog()
        showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_thanks_share))
    }

    override fun onShareFailed(channel: ShareChannel, code: Int) {

        (activity as? BaseActivity)?.dismissProgressDialog()
        if (code == 1) { //渠道未安装
            showToast(
                ResourceUtils.getString(
                    com.calviren.misu.R.string.common_no_install,
                    ShareModule.getShareLink(channel)
                )
            )
        }
    }

    override fun onShareResult(result: String?) {

        // Leaves result handling to the ShareListener default.
        super.onShareResult(result)

    }

}
