/*
 * Forwards load progress and received titles from the platform chrome client to the web view's
 * callback, but only while a callback exists and reports its host active.
 */
package j.m.a.webview

import android.webkit.WebChromeClient
import android.webkit.WebView

class WebChromeClientImpl(private val webView: JsWebView): WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.onProgressChanged(newProgress)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)

        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.setTitle(title)
        }
    }
}
