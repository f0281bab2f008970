/*
 * Declares how native handlers are registered with a JavaScript bridge.
 */
package j.m.a.webview.jsbridge

import app.jsbridge.handler.JSHandler

interface JsBridge {
    fun <T, R> register(method: JSHandler<T, R>)
}
