/*
 * Runs under a plain Application, so setUp repeats the bridge setup that the app's own start would
 * do. Each call loads a page URL, fetches the JS interface registered as `we_bridge`, and posts a
 * type-1 message with callback id "cb1". It then runs pending main-thread work and returns the
 * last script the view evaluated, which carries the bridge's answer to window.cb1.
 */
package com.calviren.misu.webview

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.jsbridge.manager.createManager
import app.jsbridge.manager.register
import app.web.bridge.JsHostWhitelist
import com.calviren.frame.util.AppUtil
import j.m.a.webview.jsbridge.JsBridgeImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A page in the app's web view calls the JS bridge `we_bridge` as page scripts do
 * (postMessageToNative with a request) and gets its answer back through window.<callback_id>;
 * the bridge answers only pages whose host is on the whitelist.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebBridgeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var view: CalvirenWebView

    @Before
    fun setUp() {
        // Runs before the web view is built.
        AppUtil.init(app)
        // as App.onCreate does: the bridge's manager over the JS host whitelist
        register { createManager(JsHostWhitelist()) }
        // Built after register, so its bridge gets the whitelist manager.
        view = CalvirenWebView(app, null)
    }

    private fun call(pageUrl: String, method: String, data: String): String {
        // Sets the page whose host the whitelist checks.
        view.loadUrl(pageUrl, emptyMap())
        val bridge = shadowOf(view).getJavascriptInterface("we_bridge") as JsBridgeImpl
        bridge.postMessageToNative("""{"type":1,"method":"$method","callback_id":"cb1","data":$data}""")
        // The answer is delivered on the main looper, so it must be idled before
        // lastEvaluatedJavascript holds it.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(view).lastEvaluatedJavascript
    }

    @Test
    fun whitelistedPageCopiesTextThroughTheBridge() {
        val answer = call("https://h5.service.example/invite", "copyToClipBoard", """{"text":"code 42"}""")
        assertTrue(answer, answer.startsWith("javascript:window.cb1(") && answer.contains("true"))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("code 42", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun handlerTakingNoDataAnswersThePage() {
        // A handler typed to take Void? is sent the literal data "null" and still answers "pong".
        view.jsBridge.register(object : JSHandler<Void?, String> {
            override val name = "ping"
            override fun handle(data: Void?, callback: JSCallback<String>?) { callback?.onSuccess("pong") }
        })
        val answer = call("https://h5.service.example/invite", "ping", "null")
        assertTrue(answer, answer.startsWith("javascript:window.cb1(") && answer.contains("pong"))
    }

    @Test
    fun pageOffTheWhitelistIsDenied() {
        // "other.example" is not a whitelisted host. The call is still answered through cb1, with
        // "client denied", and the clipboard is left unset.
        val answer = call("https://other.example/page", "copyToClipBoard", """{"text":"x"}""")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(answer, answer.startsWith("javascript:window.cb1(") && answer.contains("client denied"))
        assertEquals(null, clipboard.primaryClip)
    }
}
