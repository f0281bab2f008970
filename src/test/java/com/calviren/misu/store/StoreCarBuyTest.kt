/*
 * Opens the store with no tab index and works in its car list. It buys the seeded car through its
 * card, the confirm dialog and then the success dialog. Before clicking, it waits both for the
 * first card's buy button and for the wallet's 900-coin balance. Dialogs are found by tag in the
 * car fragment's child fragment manager. At the end the server must show 300 coins and the car
 * among the user's owned goods.
 */
package com.calviren.misu.store

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceUtils
import app.wallet.WalletModuleProxy
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.store.card.CarStoreFragment
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.wallet.data.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Goods
import server.StandInServer

/** The store's first tab, vehicles (/store): a vehicle bought from its card costs its coins, shows the buy-success dialog (used on one's profile) and is the user's. */
@RunWith(RobolectricTestRunner::class)
class StoreCarBuyTest {
    private val server = StandInServer().start().pointApp()
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aVehicleBoughtFromTheCarsTabIsTheUsers() {
        // 900 coins against a 600-coin car leaves the 300 checked at the end.
        server.store.coins[uid] = 900
        server.store.goods[61] = Goods(61, StoreGoodType.CAR.type, goldCoins = 600, validPeriod = 7 * 86400L, previewUrl = "car61.png")

        val activity = Robolectric.buildActivity(StoreActivity::class.java, Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java)).setup().get()
        // This is a lambda, so each call looks the card up again. The view holder may not exist
        // yet, or may be rebound, while the list loads.
        val card = { activity.findViewById<RecyclerView>(R.id.rv_car)?.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil { card()?.findViewById<View>(R.id.btn_buy) != null && WalletModuleProxy.instance.getCurrencyAmount(Currency.Coin) == 900L }
        card()!!.findViewById<View>(R.id.btn_buy).performClick()
        val cars = activity.supportFragmentManager.fragments.filterIsInstance<CarStoreFragment>().single()
        val dialog = { tag: String -> cars.childFragmentManager.findFragmentByTag(tag)?.view }
        idleUntil { dialog("ConfirmBuyDialog") != null }
        dialog("ConfirmBuyDialog")!!.findViewById<View>(com.calviren.misu.R.id.tvConfirm).performClick()

        idleUntil { dialog("BuySuccessDialog") != null }
        assertEquals(ResourceUtils.getString(R.string.store_profile_use), dialog("BuySuccessDialog")!!.findViewById<TextView>(R.id.tv_use_desc).text.toString())
        assertEquals(300L, server.store.coins[uid])
        assertTrue(server.store.owned[uid]?.containsKey(61L) == true)
    }
}
