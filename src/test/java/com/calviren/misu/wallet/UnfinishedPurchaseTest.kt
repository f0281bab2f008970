/*
 * Seeds a session, a Play product and two owned Play purchases inside the block given to
 * StartApp.launch. One purchase token is already marked used on the server. The test then waits
 * for the start to credit the unused purchase and consume it, while the used one stays owned.
 * Teardown consumes whatever is still owned so later tests in the same JVM do not see it.
 */
package com.calviren.misu.wallet

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import com.calviren.misu.StartApp
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.wallet.data.PayChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Product

/**
 * Unfinished Play purchases (paid, but the app ended before finishing them) are completed at a signed-in start:
 * the server verifies each and credits it, and only a verified one is consumed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UnfinishedPurchaseTest {
    /**
     * Lazy, so the client is built only when a test or the teardown first uses it.
     */
    private val billing by lazy { BillingClient.newBuilder(AppUtil.appContext).build() }

    @After
    fun stop() {
        // Consumes every remaining token, including the refused "credited-token", before shutting
        // down. `StartApp.server!!` throws if launch never ran.
        ownedTokens().forEach { token -> billing.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build()) { _, _ -> } }
        StartApp.server!!.shutdown()
    }

    private fun ownedTokens(): List<String> {
        var tokens: List<String>? = null
        // The query answers through a callback, so the result is captured in `tokens` and the test
        // waits below until it is set.
        billing.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { _, list ->
            tokens = list.map { it.purchaseToken }
        }
        idleUntil { tokens != null }
        return tokens!!
    }

    @Test
    fun theStartVerifiesAndConsumesWhatWasPaidAndKeepsWhatTheServerRefuses() {
        // Set inside the launch block, so it is only read after launch returns.
        var uid = 0L
        StartApp.launch {
            val server = StartApp.server!!
            uid = signIn(server)
            AppPref.needRegister = false
            AppPref.isEnableETP = true
            server.store.products.add(Product(15, "coins_200", coin = 200, channelId = PayChannel.Google.value))
            BillingClient.setProduct(ProductDetails("coins_200", BillingClient.ProductType.INAPP,
                ProductDetails.OneTimePurchaseOfferDetails("$1.99", 1_990_000, "USD"), null))
            // Already in usedPurchaseTokens, so the server refuses to verify this token again,
            // while "left-token" is new.
            server.store.usedPurchaseTokens.add("credited-token") // the server credited this one before
            BillingClient.setOwnedPurchase("coins_200", "credited-token", "GP-old")
            BillingClient.setOwnedPurchase("coins_200", "left-token", "GP-left")
        }
        val server = StartApp.server!!

        // Both conditions are needed: the credit shows the verify finished, and the missing token
        // shows the consume finished.
        idleUntil { server.store.coins[uid] == 200L && "left-token" !in ownedTokens() }
        assertEquals(listOf("credited-token"), ownedTokens())
        // 200, not 400: the refused "credited-token" adds nothing.
        assertEquals(200L, server.store.coins[uid])
    }
}
