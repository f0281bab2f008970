/*
 * Parses the page's color string and applies it to the title bar of the hosting WebView.
 */
package app.actions

import android.graphics.Color
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import j.m.a.webview.JsWebView

/**
 * 设置标题栏颜色
 */
class SetTitleColorHandler(private val webView: JsWebView) : JSHandler<SetTitleColorRequest, Any> {
    override val name: String = "setTitleColor"

    override fun handle(data: SetTitleColorRequest, callback: JSCallback<Any>?) {
        // parseColor accepts forms such as "#FF0000" or "#80FF0000". A string that makes it throw
        // either caught exception leaves the title bar unchanged.
        val color = try {
            Color.parseColor(data.color)
        } catch (e: IllegalArgumentException) {
            return
        } catch (e: IndexOutOfBoundsException) {
            return
        }
        webView.webViewCallback?.setTitleBarColor(color)
    }
}
