package com.calviren.misu.wallet

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.route.Router
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.calviren.misu.idleUntil
import com.calviren.misu.ownChild
import com.calviren.misu.signIn
import com.calviren.misu.wallet.coin.CoinFragment
import com.calviren.misu.wallet.data.PayChannel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Product
import server.StandInServer

/** The wallet's coin page (/wallet): a coin package paid from its row is verified by the server, then consumed, and the balance shows its coins. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CoinRechargeTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPackagePaidFromItsRowIsVerifiedConsumedAndShownInTheBalance() {
        server.store.products.add(Product(16, "coins_600", coin = 600, channelId = PayChannel.Google.value))
        BillingClient.setProduct(ProductDetails("coins_600", BillingClient.ProductType.INAPP,
            ProductDetails.OneTimePurchaseOfferDetails("$5.99", 5_990_000, "USD"), null))

        Router.buildRequest(app, "/wallet").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val screen = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val coins = screen.get().supportFragmentManager.fragments.filterIsInstance<CoinFragment>().single().requireView()
        val list = coins.findViewById<RecyclerView>(R.id.rv_recharge_list)
        val balance = ownChild(coins, R.id.tv_coin_count) as TextView // each package row has one too
        idleUntil { balance.text.toString() == "0" && list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_recharge) != null }

        BillingClient.setPurchase("coins_600", "coin-row-token")
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_recharge).performClick()
        screen.pause() // Play's purchase sheet covers the wallet
        idleUntil { server.store.coins[uid] == 600L && "coin-row-token" !in ownedPurchaseTokens() }
        screen.resume() // back from the sheet: the page reads the balance again
        idleUntil { balance.text.toString() == "600" }
        screen.destroy() // its view models leave the process-wide wallet manager
    }
}
