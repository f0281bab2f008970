/*
 * Shows a web page as a centered dialog fragment on the current top activity.
 */
package app.actions

import androidx.fragment.app.FragmentActivity
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.web.bridge.WebPageBuilder
import com.calviren.frame.util.AppUtil
import com.calviren.misu.webview.constant.Web.WebType

/**
 * 打开居中的H5弹窗
 */
class OpenCenterWebDialogHandler : JSHandler<OpenCenterWebDialogRequest, Any> {
    override val name: String = "openCenterWebDialog"

    override fun handle(data: OpenCenterWebDialogRequest, callback: JSCallback<Any>?) {
        // Stops unless the top activity exists, is not destroyed and is a FragmentActivity,
        // because the dialog needs its supportFragmentManager.
        val activity = AppUtil.topActivity?.takeIf { !it.isDestroyed } as? FragmentActivity ?: return
        val fragment = WebPageBuilder()
                .withWebType(WebType.CENTER_DIALOG)
                .createFragment() ?: return
        // No reply is sent to the page on any path.
        fragment.showUrl(activity.supportFragmentManager, data.url)
    }
}
