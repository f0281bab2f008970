package com.calviren.misu.webview

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Router
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.R
import com.calviren.misu.StartApp
import com.calviren.frame.storage.file.FilePath
import app.result.Result2
import app.wallet.WalletModuleProxy
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.wallet.data.Currency
import profile.module.ProfileModule
import com.calviren.misu.profile.dot.getGreedyAnimalDot
import com.calviren.misu.profile.me.GreedyAnimalPrefs
import com.calviren.misu.profile.user.UserDetailActivity
import com.calviren.misu.setting.feedback.FeedbackActivity
import com.calviren.misu.share.ui.BottomShareDialog
import com.calviren.misu.useOwnWorkManager
import com.calviren.misu.wallet.GoogleWalletActivity
import com.calviren.misu.wallet.WalletActivity
import com.calviren.misu.widget.MisuSmallWidgetProvider
import java.io.File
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
        send(web, method, data, id)
        val view = web.findViewById<CalvirenWebView>(R.id.web_view)
        idleUntil { shadowOf(view).lastEvaluatedJavascript?.startsWith("javascript:window.$id(") == true }
        return shadowOf(view).lastEvaluatedJavascript
    }

    /** A call the page makes without waiting for an answer (an action that answers nothing). */
    private fun send(web: Activity, method: String, data: String, id: String = "") {
        val bridge = shadowOf(web.findViewById<CalvirenWebView>(R.id.web_view)).getJavascriptInterface("we_bridge") as JsBridgeImpl
        bridge.postMessageToNative("""{"type":1,"method":"$method","callback_id":"$id","data":$data}""")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the page's last action opened. */
    private fun opened(web: Activity): Intent {
        idleUntil { shadowOf(web).peekNextStartedActivity() != null }
        return shadowOf(web).nextStartedActivity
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
        // the signed-in user's profile, as the Me tab keeps it once read
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(uid, true) } as Result2.Success).data)
        assertTrue(call(web, "getMyUserInfo", "{}", "cb10").contains(uid.toString()))
        // a request the page sends through the app carries the session: the server answers this user's level
        val level = call(web, "get", """{"url":"http://${server.address}/user/getLevel"}""", "cb4")
        assertTrue(level, level.contains("\\\"code\\\":200") || level.contains("\"code\":200"))
        assertTrue(level, level.contains(uid.toString()))
        // and a post: today's sign-in, paid to this user
        val signIn = call(web, "post", """{"url":"http://${server.address}/operation/signIn","json":"{}"}""", "cb5")
        assertTrue(signIn, signIn.replace("\\", "").contains("\"code\":200"))
        assertEquals(1, server.store.signInDays[uid]?.size)

        assertTrue(call(web, "getSelectPayChannelCountry", "{}", "cb6").contains("selectedPayChannelCountry"))
        assertTrue(call(web, "isDeeplinkSupport", "{}", "cb7").contains("\"isSupport\":true"))
        // no widget on the home screen yet; the page asks for one, the launcher places it
        assertTrue(call(web, "hasInstallWidget", "{}", "cb8").contains("\"data\":false"))
        useOwnWorkManager(web.application)
        send(web, "addWidget", "{}")
        shadowOf(AppWidgetManager.getInstance(web.application)).createWidget(MisuSmallWidgetProvider::class.java, R.layout.small_widget_layout)
        assertTrue(call(web, "hasInstallWidget", "{}", "cb9").contains("\"data\":true"))
    }

    @Test
    fun aRequestThatFailsIsAnsweredWithAnError() {
        signIn(server)
        val web = openPage()
        // nothing listens on this port, so both requests fail; the page still gets its answers
        val get = call(web, "get", """{"url":"http://127.0.0.1:1/user/getLevel"}""", "cb1")
        assertTrue(get, get.contains("\"code\":8"))
        val post = call(web, "post", """{"url":"http://127.0.0.1:1/operation/signIn","json":"{}"}""", "cb2")
        assertTrue(post, post.contains("\"code\":8"))
    }

    @Test
    fun thePageOpensPagesAndClosesItsWindow() {
        signIn(server)
        val web = openPage()
        val view = web.findViewById<CalvirenWebView>(R.id.web_view)
        val bridge = shadowOf(view).getJavascriptInterface("we_bridge") as JsBridgeImpl
        assertTrue(view.url, view.url!!.startsWith("$page?v=")) // its own path, the timestamp its query

        bridge.postMessageToNative("""{"type":1,"method":"openFullPageWebView","callback_id":"","data":{"url":"https://h5.service.example/rules"}}""")
        idleUntil { shadowOf(web).peekNextStartedActivity() != null }
        assertEquals("https://h5.service.example/rules", shadowOf(web).nextStartedActivity.getStringExtra("extra_url"))

        bridge.postMessageToNative("""{"type":1,"method":"openCenterWebDialog","callback_id":"","data":{"url":"https://h5.service.example/gift"}}""")
        idleUntil { (web as WebViewActivity).supportFragmentManager.fragments.any { it is CenterWebViewDialogFragment } }

        // the app's own screens: the pay page, recharge, feedback, the Google wallet and a user's profile
        send(web, "openPayWebViewPage", """{"url":"https://m-pay.service.example/recharge"}""")
        assertEquals("https://m-pay.service.example/recharge", opened(web).also {
            assertEquals(PayWebViewActivity::class.java.name, it.component?.className) }.getStringExtra("extra_url"))
        send(web, "goRecharge", "{}")
        assertEquals(WalletActivity::class.java.name, opened(web).component?.className)
        send(web, "goFeedback", """{"type":"2"}""")
        assertEquals(2, opened(web).also { assertEquals(FeedbackActivity::class.java.name, it.component?.className) }
            .getIntExtra("extra_feedback_type", 0))
        send(web, "switchGoogleChannel", "{}")
        assertEquals(GoogleWalletActivity::class.java.name, opened(web).component?.className)
        send(web, "commonMethod", """{"method":"goUserProfile","minVersionCode":0,"params":{"uid":"7"}}""")
        assertEquals(7L, opened(web).also { assertEquals(UserDetailActivity::class.java.name, it.component?.className) }
            .getLongExtra("extra_uid", 0))
        // a method for a newer app version is left alone
        send(web, "commonMethod", """{"method":"goUserProfile","minVersionCode":${Int.MAX_VALUE},"params":{"uid":"7"}}""")
        assertEquals(null, shadowOf(web).peekNextStartedActivity())

        bridge.postMessageToNative("""{"type":1,"method":"closeWindow","callback_id":"","data":{}}""")
        idleUntil { web.isFinishing }
    }

    @Test
    fun thePageSetsItsChrome() {
        signIn(server)
        val web = openPage()
        val bar = web.findViewById<View>(R.id.top_bar)

        send(web, "setTitleColor", """{"color":"#FF336699"}""")
        assertEquals(0xFF336699.toInt(), (bar.background as ColorDrawable).color)
        // a colour it cannot read leaves the bar as it was
        send(web, "setTitleColor", """{"color":""}""")
        send(web, "setTitleColor", """{"color":"dark blue"}""")
        assertEquals(0xFF336699.toInt(), (bar.background as ColorDrawable).color)
        send(web, "hideNavigationBar", "{}")
        assertEquals(View.GONE, bar.visibility)
        send(web, "navigationBar", """{"show":true}""")
        assertEquals(View.VISIBLE, bar.visibility)
        // immersive: the page runs under a transparent bar, which sits below the status bar whose height the page reads
        send(web, "setImmersionMode", "{}")
        val height = Regex("\"height\":(\\d+)").find(call(web, "getStatusBarHeight", "{}", "cb1"))!!.groupValues[1].toInt()
        assertEquals(height, (bar.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(0, (web.findViewById<View>(R.id.web_view).layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }

    @Test
    fun thePageSharesLinksAndInvites() {
        signIn(server)
        val web = openPage() as WebViewActivity
        fun shared(): Bundle {
            idleUntil { web.supportFragmentManager.fragments.any { it is BottomShareDialog } }
            val dialog = web.supportFragmentManager.fragments.filterIsInstance<BottomShareDialog>().single()
            return dialog.requireArguments().also { web.supportFragmentManager.beginTransaction().remove(dialog).commitNow() }
        }

        // an agency's invitation: the join-agency link with the agency's id
        assertTrue(call(web, "shareLink", """{"agencyID":"42","agencyName":"Stars"}""", "cb1").contains("true"))
        assertTrue(shared().getString("extra_share_deeplink")!!.contains("joinAgency?agency_id=42"))
        send(web, "shareCommonLink", """{"isDeepLink":false,"shareDesc":"come","link":"https://h5.service.example/event"}""")
        assertEquals("https://h5.service.example/event", shared().getString("extra_share_common_link"))
        send(web, "userRebateInviteNow", """{"inviteCode":"X42"}""")
        assertTrue(shared().getString("extra_share_deeplink")!!.contains("invitation_code=X42"))
    }

    @Test
    fun thePageLogsReportsAndRefreshesTheApp() {
        val uid = signIn(server)
        val web = openPage()

        send(web, "log", """{"tag":"page","msg":"opened the event","xlog":true}""")
        val logs = File(FilePath.instance.releaseXlogPath ?: FilePath.instance.backupXlogPath).walk().filter { it.isFile }
        assertTrue(logs.any { it.readText().contains("page: opened the event") })
        // a stat is handed on and answers nothing; one without its event id is refused
        send(web, "stat", """{"event_id":"web_open","events":{"from":"link"}}""", "cb1")
        send(web, "report", """{"type":"fb_report","eventName":"web_open","params":{"from":"link"}}""", "cb2")
        assertEquals(null, shadowOf(web.findViewById<CalvirenWebView>(R.id.web_view)).lastEvaluatedJavascript
            ?.takeIf { it.startsWith("javascript:window.cb") })
        assertTrue(call(web, "stat", """{"events":{}}""", "cb3").contains("client handle request data parse error"))
        // unknown to this bridge (the pay page's bridge has it)
        assertTrue(call(web, "googlePayQuerySkus", "{}", "cb4").contains("client no register handle method"))

        // a bet in the greedy animal game clears its dot
        assertTrue(GreedyAnimalPrefs.isShowDot)
        send(web, "greedyAnimalBetting", "{}")
        idleUntil { getGreedyAnimalDot().getCurrent()?.show == false }
        assertEquals(false, GreedyAnimalPrefs.isShowDot)
        // a purchase in the page changed the coins: the app reads its balance again
        server.store.addCoins(uid, 537)
        send(web, "onCurrencyChanged", "{}")
        idleUntil { WalletModuleProxy.instance.getCurrencyAmount(Currency.Coin) == 537L }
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
