/*
 * Bridge handler registered as userRebateInviteNow that opens the share module's invite dialog for
 * the request's invite code, on the web view's current activity.
 */
package app.actions

import androidx.fragment.app.FragmentActivity
import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.share2.ShareModule

class UserRebateInviteNowHandler(private val webView: JsWebView) :
    JSHandler<UserRebateInviteNowRequest, Any?> {
    private val methodName = "userRebateInviteNow"

    override val name: String get() {
        return methodName
    }

    override fun handle(data: UserRebateInviteNowRequest, callback: JSCallback<Any?>?) {
        val activity = webView.webViewCallback?.getActivity()
        // A null activity also fails this check. The smart cast then supplies the FragmentActivity
        // that showInviteDialog takes.
        if (activity !is FragmentActivity) {
            return
        }
        ShareModule.showInviteDialog(activity, data.inviteCode)
    }
}
