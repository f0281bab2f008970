package com.calviren.misu.webview

import android.app.Application
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.route.Router
import app.url.UrlConstants
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.calviren.frame.webview.jsbridge.manager.JSBridgeManager
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.wallet.WalletActivity
import com.calviren.misu.wallet.data.PayChannel
import j.m.a.webview.jsbridge.JsBridgeImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Product
import server.StandInServer

/**
 * Web recharge (/web/pay): the pay page's bridge `payBridge` launches a Google Play purchase, which the server verifies and
 * credits. The page also hears the balance change (window.notifyMessage), which may come after the answer: the web view
 * keeps every script it evaluates.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [WebRechargeTest.ScriptsWebView::class])
class WebRechargeTest {
    @Implements(WebView::class)
    class ScriptsWebView : ShadowWebView() {
        val scripts = mutableListOf<String>()

        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            scripts.add(script)
            super.evaluateJavascript(script, callback)
        }
    }

    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    /** Opens the pay page at [url] (/web/pay, as PayNavigation.openPay does). */
    private fun open(url: String): PayWebViewActivity {
        Router.buildRequest(app, "/web/pay").withString("extra_url", url)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        return Robolectric.buildActivity(PayWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Opens the pay page on the app's pay host and has it call [method]; the page's answer to callback cb1. */
    private fun payPage(method: String, data: String): () -> String {
        val web = open("https://m-pay.service.example/recharge").findViewById<PayWebView>(R.id.web_view)
        (shadowOf(web).getJavascriptInterface("payBridge") as JsBridgeImpl)
            .postMessageToNative("""{"type":1,"method":"$method","callback_id":"cb1","data":$data}""")
        shadowOf(Looper.getMainLooper()).idle()
        return { Shadow.extract<ScriptsWebView>(web).scripts.firstOrNull { it.startsWith("javascript:window.cb1(") }.orEmpty() }
    }

    @Test
    fun thePayPageLaunchesAPurchaseTheServerCredits() {
        server.store.products.add(Product(14, "coins_800", coin = 800, channelId = PayChannel.Google.value))
        BillingClient.setProduct(ProductDetails("coins_800", BillingClient.ProductType.INAPP,
            ProductDetails.OneTimePurchaseOfferDetails("$7.99", 7_990_000, "USD"), null))
        BillingClient.setPurchase("coins_800", "web-token")
        val answer = payPage("launchGooglePay", """{"productId":14,"skuId":"coins_800","priceAmountCents":799,"priceCurrencyCode":"USD","orderId":"","isSub":false}""")
        idleUntil { server.store.coins[uid] == 800L && answer().isNotEmpty() }
        assertTrue(answer(), answer().contains("true"))
    }

    @Test
    fun theStorePageOfMeWalletOpensRecharge() {
        // the global config, as the home screen fetches it: the operator's JS host whitelist names the app's pages
        globalConfigManager.getAllGlobalConfig(false)
        idleUntil { JSBridgeManager.getInstance().isUrlAllowed(UrlConstants.storeUrl) }
        val page = open(UrlConstants.storeUrl)
        val web = page.findViewById<PayWebView>(R.id.web_view)
        assertTrue(web.url, web.url!!.startsWith("${UrlConstants.storeUrl}?v=")) // its own path, the timestamp its query
        (shadowOf(web).getJavascriptInterface("payBridge") as JsBridgeImpl)
            .postMessageToNative("""{"type":1,"method":"goRecharge","callback_id":"","data":{}}""")
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(WalletActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }
}
