/*
 * Relays page start, finish and error events from the platform client to the web view's callback
 * while its host is active. Each error is also sent as a stat event and logged as a warning, even
 * when the host is inactive or there is no callback. Links with a non-http scheme, and http links
 * to one fixed domain, go to an external ACTION_VIEW intent from the top activity instead of
 * loading in the view.
 */
package j.m.a.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.calviren.frame.util.AppUtil
import com.calviren.frame.webview.stat.WebViewStatEvent

import app.log.Logger2
import app.util.getDomain

class WebViewClientImpl(private val webView: JsWebView) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.onPageStarted(url, favicon)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.onPageFinished(url)
        }
    }

    /**
     * Builds an ERROR stat event that carries the failing URL and sends it at once.
     */
    private fun reportError(failingUrl: String, errorCode: Int, description:String) {
        WebViewStatEvent(WebViewStatEvent.Action.ERROR).apply {
            uriParam.set(failingUrl)
            // these pairs are built but never attached to the event
            errorCode to errorCode
            description to description
        }.report()
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // From API 23 the request-based overload below handles errors, and its super call passes
        // main-frame errors on to this one; returning early keeps them from being reported twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return

        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.onReceivedError(failingUrl, errorCode, description)
        }
        // Null URL and description become empty strings, because reportError takes non-null
        // values.
        reportError(failingUrl?:"", errorCode, description ?: "")
        Logger2.warn("tag_web_view", "onReceivedError, failingUrl:$failingUrl, errorCode:$errorCode, description:$description")
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // A missing request gives a null URL and a missing error gives code 0, so the stat is
        // still sent.
        val failingUrl = request?.url?.toString()
        val errorCode = error?.errorCode ?: 0
        val description = error?.description?.toString()

        if (webView.webViewCallback?.isHostActive() == true) {
            // Only main-frame failures reach the callback; failures of subresources such as images
            // are only reported and logged.
            if (request?.isForMainFrame == true) {
                webView.webViewCallback?.onReceivedError(failingUrl, errorCode, description)
            }
        }

        reportError(failingUrl ?: "", errorCode, description ?: "")
        Logger2.warn("tag_web_view", "onReceivedError, failingUrl:$failingUrl, errorCode:$errorCode, description:$description")
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)

        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.onReceivedSslError(handler, error)
        }
        // SSL errors bring no failing URL here, so the view's current URL and the fixed code -100
        // go into the report.
        reportError(webView.getUrl()?:"", -100, error.toString())
        Logger2.warn("tag_web_view", "onReceivedSslError, url:${webView.getUrl()}, error:$error")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // "https" also starts with "http", so only other schemes such as "tel:123" are diverted.
        // Returning true even when startActivity throws or there is no top activity keeps the view
        // from loading the link itself.
        if (url != null && !url.startsWith("http")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                AppUtil.getTopActivity()?.startActivity(intent)
            } catch (ex: Exception) {
                //ignore
            }
            return true
        }

        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Only http(s) requests are checked here; other schemes go to super, which passes the URL
        // string to the overload above, and they open externally there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
            request != null && request.url != null && request.url.scheme?.startsWith("http") == true) {
            try {
                val sUrl = request.url.toString()
                val domain = getDomain(sUrl)
                // Every domain except the single fixed one loads normally in the view.
                if (domain != "codapayments.com") {
                    return super.shouldOverrideUrlLoading(view, request)
                }
                var intent = Intent(Intent.ACTION_VIEW, request.url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                AppUtil.getTopActivity()?.startActivity(intent)
            } catch (ex: Exception) {
                //ignore
            }
            // Returning true even when the intent fails keeps the matched domain from loading
            // inside the view.
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
