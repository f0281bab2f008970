package com.calviren.misu.config

import androidx.work.WorkManager
import com.calviren.misu.MainActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.webview.CalvirenWebView
import android.os.Looper
import j.m.a.webview.jsbridge.JsBridgeImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The home screen of a signed-in user refreshes the global config and schedules its periodic fetch
 * (FetchGlobalConfigWorker): a host the operator adds to the JS whitelist may then use the bridge.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalConfigRefreshTest {
    /**
     * Each test instance starts its own server and points the app at it; stop shuts it down after
     * the test.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theStartFetchesTheConfigAndSchedulesItsRefresh() {
        signIn(server)
        // The whitelist value is one string holding a JSON array, so the wait below looks for the
        // host inside the first value rather than comparing lists.
        server.store.globalConfig[GlobalConfigType.GLOBAL_JS_HOST_WHITELIST.value] = listOf("""["partner.example"]""")
        val app = RuntimeEnvironment.getApplication()

        Robolectric.buildActivity(MainActivity::class.java).setup()

        // Both conditions are polled, so it does not matter which of the fetch and the scheduling
        // finishes first.
        idleUntil { globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST)?.firstOrNull()?.contains("partner.example") == true }
        idleUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("globalConfigWorker").get().isNotEmpty() }

        val view = CalvirenWebView(app, null)
        view.loadUrl("https://games.partner.example/fruit", emptyMap())
        val bridge = shadowOf(view).getJavascriptInterface("we_bridge") as JsBridgeImpl
        // A type 1 message calling copyToClipBoard with callback id cb1, so the reply should be
        // script calling window.cb1.
        bridge.postMessageToNative("""{"type":1,"method":"copyToClipBoard","callback_id":"cb1","data":{"text":"x"}}""")
        // Runs queued main-looper work so the bridge's reply has been evaluated before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val answer = shadowOf(view).lastEvaluatedJavascript
        // The answer is the assertion message, so a failure shows the script that was actually
        // evaluated.
        assertTrue(answer, answer.startsWith("javascript:window.cb1(") && !answer.contains("client denied"))
    }
}
