/*
 * Interface for views that can hand out their BaseWebView, which may be null.
 */
package app.web.bridge

import com.calviren.frame.webview.BaseWebView

interface WebChannelView {

    fun getWebView(): BaseWebView?
}
