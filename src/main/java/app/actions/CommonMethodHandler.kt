/*
 * Handles the generic commonMethod bridge call. Requests that need a newer app version are
 * dropped, and only the profile method is acted on, by routing to /userProfile with the uid taken
 * from params.
 */
package app.actions

import android.app.Activity
import app.route.Router
import app.util.AppInfo
import j.m.a.webview.JsWebView
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import com.calviren.misu.webview.jsnativemethod.CommonMethod

class CommonMethodHandler(private val webView: JsWebView) :
    JSHandler<CommonMethodRequest, Any> {

    private val methodName = "commonMethod"

    override val name: String get() {
        return methodName
    }

    override fun handle(data: CommonMethodRequest, callback: JSCallback<Any>?) {
        // Example: a minVersionCode of 120 on app version 118 returns here. The default of 0 lets
        // every version through.
        if (data.minVersionCode > AppInfo.getVersionCode()) {
            return
        }
        if (data.method == CommonMethod.GO_PROFILE.methodName) {
            val activity: Activity = webView.webViewCallback?.getActivity() ?: return
            val uid = data.params.get("uid")
            // A missing or non-numeric uid, such as abc, ends the call without navigating.
            val lUid = uid?.toLongOrNull() ?: return
            Router.instance.buildRequest(activity, "/userProfile")
                .withLong("extra_uid", lUid)
                .navigate()
        }
    }
}
