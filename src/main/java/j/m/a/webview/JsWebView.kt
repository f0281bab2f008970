/*
 * Abstracts the web view that the bridge and clients use: script evaluation, URL queries, loading
 * and an optional host callback.
 */
package j.m.a.webview

import android.webkit.ValueCallback

import j.m.a.webview.callback.WebViewCallback

interface JsWebView {
    val webViewCallback: WebViewCallback?

    public fun evaluateJavascript(script: String, callback: ValueCallback<String>?)

    public fun getOriginalUrl(): String?

    public fun getUrl(): String?

    public fun loadUrl(url: String)
}
