/*
 * Exercises WalletViewModel and walletManager directly, with no screens. Each test seeds the
 * server's store, calls a view-model method, and awaits the LiveData that method fills. The
 * results are checked against the store's coin and diamond maps.
 */
package com.calviren.misu.wallet

import android.app.Activity
import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.calviren.misu.App
import app.net.ApiUrls
import app.wallet.api.WalletApi
import app.wallet.model.VerifyOrderRequest
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.DiamondRecordType
import com.calviren.misu.wallet.data.PayChannel
import com.calviren.misu.wallet.manager.walletManager
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Exchange
import server.Product
import server.StandInServer

/** The wallet's balances, the recharge list (an unpaid purchase credits nothing) and the diamond-to-coin exchange with its record, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val server = StandInServer().start().pointApp()
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun balanceShowsTheServersCoinsAndDiamonds() {
        server.store.coins[uid] = 120
        server.store.diamonds[uid] = 30
        val viewModel = WalletViewModel()
        // On Success this fills walletManager, which the balance asserts below read.
        viewModel.getMyCurrencyList()
        assertTrue(await(viewModel.userCurrencyLiveData) is Result2.Success)
        assertEquals(120L, walletManager.getBalance(Currency.Coin))
        assertEquals(30L, walletManager.getBalance(Currency.Diamond))
    }

    @Test
    fun rechargeListJoinsTheStoresPricesAndAnUnpaidPurchaseCreditsNothing() {
        server.store.products.add(Product(11, "coins_100", coin = 100, channelId = PayChannel.Google.value))
        BillingClient.setProduct(ProductDetails("coins_100", BillingClient.ProductType.INAPP,
            ProductDetails.OneTimePurchaseOfferDetails("$0.99", 990_000, "USD"), null))
        val viewModel = WalletViewModel()
        viewModel.getRechargeList(PayChannel.Google)
        val product = (await(viewModel.productsLiveData) as Result2.Success).data.single()
        // The product joins the server's sku and coin count with the currency code taken from
        // Play's offer details.
        assertEquals(listOf("coins_100", "USD", 100), listOf(product.skuId, product.priceCurrencyCode, product.coin))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No purchase was set for "coins_100" here, so buyProduct ends in Failure.
        assertTrue(await(viewModel.buyProduct(activity, product)) is Result2.Failure)
        // null, not 0: no coin entry is ever created for the user.
        assertEquals(null, server.store.coins[uid])
        // the server credits only a purchase Play holds as paid: a token of no purchase is refused
        val api = App.instance.networkService.create(WalletApi::class.java)
        // Calls the verify endpoint directly with a token Play holds no purchase for, bypassing
        // the view model.
        assertTrue(await { api.submitOrder(ApiUrls.verifyOrderUrl, VerifyOrderRequest("", "coins_100", "no-purchase")) } is Result2.Failure)
        assertEquals(null, server.store.coins[uid])
    }

    @Test
    fun exchangeTurnsDiamondsIntoCoinsAndBonus() {
        // Worked numbers: 100 − 60 leaves 40 diamonds, and 50 + 5 gift coins gives 55 coins.
        server.store.diamonds[uid] = 100
        server.store.exchanges[7] = Exchange(7, diamondNum = 60, goldNum = 50, giftCoins = 5)
        val viewModel = WalletViewModel()
        viewModel.getDiamondTransferGoldConfig(1)
        val option = (await(viewModel.diamondTransferConfigLiveData) as Result2.Success).data.single()
        viewModel.exchange(option.id.toLong())
        assertTrue(await(viewModel.exchangeLiveData) is Result2.Success)
        assertEquals(55L, server.store.coins[uid])
        assertEquals(40L, server.store.diamonds[uid])
        viewModel.getDiamondRecordList() // the income records show the exchange's diamonds taken
        // Only the first element of the single pair holds the record.
        val record = (await(viewModel.diamondRecordsLiveData) as Result2.Success).data.single().first
        assertEquals(DiamondRecordType.Reduce.value to 60, record.type to record.amount)

        // The second exchange needs 60 diamonds, but only 40 are left.
        viewModel.exchange(option.id.toLong())
        // Polled on value, since the LiveData still holds the first exchange's Success until the
        // new answer arrives.
        idleUntil { viewModel.exchangeLiveData.value is Result2.Failure }
    }
}
