/*
 * Lists what the web view host must provide: page lifecycle, progress, title and error events,
 * title bar and navigation control, closing, and its activity. hideNavigationBar and
 * setImmersionMode do nothing by default.
 */
package j.m.a.webview.callback

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler

interface WebViewCallback {
    fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?)
    fun onPageFinished(url: String?)
    fun onPageStarted(url: String?, favicon: Bitmap?)
    fun onProgressChanged(newProgress: Int)
    fun setTitle(title: String?)
    fun onReceivedError(failingUrl: String?, errorCode: Int, description: String?)
    fun hideNavigationBar() {}
    fun setTitleBarColor(color: Int)
    fun setImmersionMode() {}
    fun closeWebView()
    fun getActivity(): Activity?
    fun isHostActive(): Boolean
    fun navigationBar(show: Boolean)
}
