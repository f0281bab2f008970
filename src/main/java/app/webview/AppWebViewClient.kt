/*
 * WebView client that extends SPBaseWebViewClient and passes its page and error callbacks on to an
 * optional WebViewListener. For page start, page finish, SSL errors and both kinds of load error,
 * the base class runs first and the listener is told afterward. URL loading is different: a
 * present listener can decide on its own, without the base method.
 */
package app.webview

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import j.m.a.webview.WebViewClientImpl as WebViewListener
import com.ushareit.easysdk.web.view.SPBaseWebViewClient

internal class AppWebViewClient(activity: Activity, webView: WebView, val listener: WebViewListener?) :
        SPBaseWebViewClient(activity, webView) {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        listener?.onReceivedSslError(view, handler, error)
    }

    /**
     * This is the older WebView error callback, keyed by error code and failing URL. The
     * request-based overload below is the newer form, and both are forwarded.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        listener?.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        listener?.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // super is asked only when listener is null or its call gives null. Otherwise the
        // listener's answer is returned unchanged.
        return listener?.shouldOverrideUrlLoading(view, url) ?: super.shouldOverrideUrlLoading(view, url)
    }
}
