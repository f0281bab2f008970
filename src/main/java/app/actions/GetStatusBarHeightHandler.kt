/*
 * Answers "getStatusBarHeight" with the status bar height computed from the application context.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.util.AppUtil

class GetStatusBarHeightHandler : JSHandler<Any, GetStatusBarHeightResult> {
    override val name: String
        get() = "getStatusBarHeight"

    override fun handle(data: Any, callback: JSCallback<GetStatusBarHeightResult>?) {
        // Needs only the application context, not the WebView's activity.
        val height = ActivityInitHelper.getStatusBarHeight(AppUtil.appContext)
        callback?.onSuccess(GetStatusBarHeightResult(height))
    }
}
