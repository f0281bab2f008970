/*
 * Each test starts its own server, points the app at it and signs a user in. The first test buys a
 * Play product through WalletViewModel with a prepared paid purchase, then opens the wallet and
 * follows its history button. The second test seeds diamonds and one exchange, switches the pager
 * to the diamond tab, and confirms the exchange dialog. openWallet routes /wallet and builds the
 * activity from the intent the router started.
 */
package com.calviren.misu.wallet

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.android.controller.ActivityController
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.result.Result2
import app.route.Router
import app.wallet.model.PayRecordItem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.misu.await
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.ownChild
import com.calviren.misu.signIn
import com.calviren.misu.wallet.data.PayChannel
import com.calviren.misu.wallet.diamond.DiamondFragment
import com.calviren.misu.wallet.orderhistory.OrderHistoryActivity
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Exchange
import server.Product
import server.StandInServer

/** The wallet (/wallet): a paid Google Play recharge in the order history its history button opens (/order_history); the diamond tab's exchange. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WalletScreensTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh server. The server must
     * exist before signIn uses it.
     */
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPaidPurchaseCreditsItsCoinsOnceAndShowsInOrderHistory() {
        // The server's sku "coins_500" must match the Play product below, or the recharge list has
        // nothing to join.
        server.store.products.add(Product(12, "coins_500", coin = 500, channelId = PayChannel.Google.value))
        BillingClient.setProduct(ProductDetails("coins_500", BillingClient.ProductType.INAPP,
            ProductDetails.OneTimePurchaseOfferDetails("$4.99", 4_990_000, "USD"), null))
        val viewModel = WalletViewModel()
        viewModel.getRechargeList(PayChannel.Google)
        // single() throws unless exactly one product comes back.
        val product = (await(viewModel.productsLiveData) as Result2.Success).data.single()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Must be set before buyProduct so the purchase flow returns this paid token.
        BillingClient.setPurchase("coins_500", "paid-token")
        assertTrue(await(viewModel.buyProduct(activity, product)) is Result2.Success)
        // Checked right after the buy result, so the server has credited the coins by the time
        // buyProduct reports Success.
        assertEquals(500L, server.store.coins[uid])

        val wallet = openWallet()
        // Runs pending main-thread work so the coin tab is laid out before its controls are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(wallet.get().window.decorView)) // the coin tab
        wallet.get().findViewById<View>(R.id.iv_history).performClick()
        // The history screen is only recorded as started, so it is built by hand from that intent.
        val history = shadowOf(wallet.get()).nextStartedActivity
        assertEquals(OrderHistoryActivity::class.java.name, history.component?.className)
        val screen = Robolectric.buildActivity(OrderHistoryActivity::class.java, history).setup().get()
        // The list fills asynchronously, so the check is polled until it holds exactly one record
        // carrying 500 coins.
        idleUntil {
            val list = screen.findViewById<RecyclerView>(R.id.rv_recharge)?.adapter as MultiTypeAdapter?
            (list?.items?.singleOrNull() as? PayRecordItem)?.payRecord?.goldCoins == 500
        }
        wallet.destroy() // its view models leave the process-wide wallet manager
    }

    @Test
    fun theDiamondTabExchangesDiamondsForCoins() {
        // Worked numbers: 100 − 60 leaves 40 diamonds, and 50 coins + 5 gift coins credits 55.
        server.store.diamonds[uid] = 100
        server.store.exchanges[7] = Exchange(7, diamondNum = 60, goldNum = 50, giftCoins = 5)
        val wallet = openWallet()
        wallet.get().findViewById<ViewPager2>(R.id.wallet_view_page).currentItem = 1 // the diamond tab
        var screen: DiamondFragment? = null
        // The pager creates the tab's fragment later, so the check is polled until the fragment
        // exists and has a view.
        idleUntil { screen = wallet.get().supportFragmentManager.fragments.filterIsInstance<DiamondFragment>().singleOrNull(); screen?.view != null }
        val balance = ownChild(screen!!.requireView(), R.id.tv_diamond_count) as TextView // each exchange row has one too
        val options = screen!!.requireView().findViewById<RecyclerView>(R.id.rv_diamond_list)
        idleUntil { balance.text.toString() == "100" && options.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(wallet.get().window.decorView)) // the diamond tab

        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking a row opens a confirm dialog as a child fragment of the tab.
        idleUntil { screen!!.childFragmentManager.fragments.isNotEmpty() }
        (screen!!.childFragmentManager.fragments.single() as CommonDialog).onPositive!!.invoke()
        idleUntil { balance.text.toString() == "40" }
        assertEquals(55L, server.store.coins[uid])
        wallet.destroy()
    }

    /** The wallet (/wallet), as the web pages' recharge action and the not-enough-coins dialog open it. */
    private fun openWallet(): ActivityController<WalletActivity> {
        // The request is started from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK when an activity is started outside an activity.
        Router.buildRequest(app, "/wallet").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        return Robolectric.buildActivity(WalletActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }
}
