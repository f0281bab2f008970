/*
 * Keeps the web view and the error view mutually exclusive, so only one is visible at a time. The
 * error state shows a retry button that calls the reload lambda supplied by the owner.
 */
package com.calviren.misu.webview.component

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.calviren.frame.commonui.widget.CommonEmptyErrorView
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.webview.BaseWebView
import com.calviren.misu.R
import com.calviren.misu.webview.R as WebViewR

class ErrorComp(
    lifecycleOwner: LifecycleOwner,
    private val webView: BaseWebView,
    private val errorView: CommonEmptyErrorView,
    val reload: () -> Unit
) : ViewComponent(lifecycleOwner) {
    fun showWebView() {
        webView.isVisible = true
        errorView.isVisible = false
    }

    /**
     * Hides the page and fills the error view with the network-error icon, the load-error subtitle
     * and a retry button, and shows no title. Tapping retry invokes reload.
     */
    fun showError() {
        webView.isVisible = false
        errorView.isVisible = true
        errorView.showState(
            iconRes = R.drawable.commonui_net_error_ic,
            subTitleRes = WebViewR.string.web_view_page_load_error_tip,
            titleRes = null,
            buttonTextRes = R.string.common_retry,
            onClick = { reload() })
    }
}
