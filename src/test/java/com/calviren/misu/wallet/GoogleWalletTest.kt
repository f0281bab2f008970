package com.calviren.misu.wallet

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.route.Router
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.wallet.data.PayChannel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Product
import server.StandInServer

/** The Google Play recharge screen (/google_wallet): a coin product paid from its row is verified by the server, which credits its coins. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class GoogleWalletTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aProductPaidFromItsRowCreditsItsCoins() {
        server.store.products.add(Product(13, "coins_300", coin = 300, channelId = PayChannel.Google.value))
        BillingClient.setProduct(ProductDetails("coins_300", BillingClient.ProductType.INAPP,
            ProductDetails.OneTimePurchaseOfferDetails("$2.99", 2_990_000, "USD"), null))

        Router.buildRequest(app, "/google_wallet").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val screen = Robolectric.buildActivity(GoogleWalletActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_recharge_list)
        idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.view.View>(R.id.tv_recharge) != null }

        BillingClient.setPurchase("coins_300", "row-token")
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_recharge).performClick()
        // verified, then consumed: one left with Play is verified again by a later test's start (its order id given again)
        idleUntil { server.store.coins[uid] == 300L && "row-token" !in ownedPurchaseTokens() }
        assertTrue("row-token" in server.store.usedPurchaseTokens)
    }
}
