/*
 * Chrome client that keeps SPBaseChromeClient's handling of progress and title changes and then
 * passes each event to an optional WebChromeListener.
 */
package app.webview

import android.webkit.WebView
import j.m.a.webview.WebChromeClientImpl as WebChromeListener
import com.ushareit.easysdk.web.util.SPWebHelper
import com.ushareit.easysdk.web.view.SPBaseChromeClient

internal class AppChromeClient(spWebHelper: SPWebHelper, val listener: WebChromeListener?) :
        SPBaseChromeClient(spWebHelper) {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // super runs first, so the listener only sees each event after the base class has handled
        // it.
        super.onProgressChanged(view, newProgress)
        listener?.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onReceivedTitle(view, title)
    }
}
