package com.calviren.misu.webview

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Router
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.R
import com.calviren.misu.StartApp
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import j.m.a.webview.jsbridge.JsBridgeImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * A web page the app opens (/web/full_screen, WebViewActivity) calls its bridge `we_bridge` as page
 * scripts do, and gets each answer back through window.<callback_id>.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val server = StandInServer().start().pointApp()
    private val page = "https://h5.service.example/event"

    @After
    fun stop() = server.shutdown()

    /** The page a link opens in the app, as UrlRouter opens an http link. */
    private fun openPage(): WebViewActivity {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Router.openUrl(from, page)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    private fun call(web: Activity, method: String, data: String, id: String): String {
        val view = web.findViewById<CalvirenWebView>(R.id.web_view)
        val bridge = shadowOf(view).getJavascriptInterface("we_bridge") as JsBridgeImpl
        bridge.postMessageToNative("""{"type":1,"method":"$method","callback_id":"$id","data":$data}""")
        idleUntil { shadowOf(view).lastEvaluatedJavascript?.startsWith("javascript:window.$id(") == true }
        return shadowOf(view).lastEvaluatedJavascript
    }

    @Test
    fun thePageReadsTheSessionTheDeviceAndTheServerThroughTheBridge() {
        val uid = signIn(server)
        val web = openPage()

        val token = call(web, "getToken", "{}", "cb1")
        assertTrue(token, token.contains(AppPref.cachedToken))
        val device = call(web, "getDeviceInfo", "{}", "cb2")
        assertTrue(device, device.contains("\"os\""))
        val locale = call(web, "getLocaleInfo", "{}", "cb3")
        assertTrue(locale, locale.contains("language_code"))
        // a request the page sends through the app carries the session: the server answers this user's level
        val level = call(web, "get", """{"url":"http://${server.address}/user/getLevel"}""", "cb4")
        assertTrue(level, level.contains("\\\"code\\\":200") || level.contains("\"code\":200"))
        assertTrue(level, level.contains(uid.toString()))
    }

    @Test
    fun thePageOpensPagesAndClosesItsWindow() {
        signIn(server)
        val web = openPage()
        val view = web.findViewById<CalvirenWebView>(R.id.web_view)
        val bridge = shadowOf(view).getJavascriptInterface("we_bridge") as JsBridgeImpl

        bridge.postMessageToNative("""{"type":1,"method":"openFullPageWebView","callback_id":"","data":{"url":"https://h5.service.example/rules"}}""")
        idleUntil { shadowOf(web).peekNextStartedActivity() != null }
        assertEquals("https://h5.service.example/rules", shadowOf(web).nextStartedActivity.getStringExtra("extra_url"))

        bridge.postMessageToNative("""{"type":1,"method":"openCenterWebDialog","callback_id":"","data":{"url":"https://h5.service.example/gift"}}""")
        idleUntil { (web as WebViewActivity).supportFragmentManager.fragments.any { it is CenterWebViewDialogFragment } }

        bridge.postMessageToNative("""{"type":1,"method":"closeWindow","callback_id":"","data":{}}""")
        idleUntil { web.isFinishing }
    }

    @Test
    fun thePageSwitchesTheVibrationPromptAndReadsItBack() {
        signIn(server)
        val web = openPage()

        fun open(answer: String) = Regex("\"open\":(true|false)").find(answer.replace("\\", ""))?.groupValues?.get(1)
        assertEquals("true", open(call(web, "switchHighPotentialVibration", """{"open":true}""", "cb1")))
        assertEquals("true", open(call(web, "isHighPotentialVibrationOpen", "{}", "cb2")))
        assertEquals("false", open(call(web, "switchHighPotentialVibration", """{"open":false}""", "cb3")))
        assertEquals("false", open(call(web, "isHighPotentialVibrationOpen", "{}", "cb4")))
    }
}
