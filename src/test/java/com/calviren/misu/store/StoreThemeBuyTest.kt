/*
 * Opens the store at tab index 2, where the theme list lives, and buys the seeded theme through
 * its card, the confirm dialog and the success dialog. It then asks the bag for its themes. The
 * bag view model lives in a ViewModelStore the test owns and clears after the test. Coins start at
 * 777, and a 400-coin theme leaves 377.
 */
package com.calviren.misu.store

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceUtils
import app.result.Result2
import app.wallet.WalletModuleProxy
import com.calviren.misu.await
import com.calviren.misu.bag.data.ItemBagGiftType
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.theme.ThemeStoreFragment
import com.calviren.misu.wallet.data.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Goods
import server.StandInServer

/** The store's themes tab (/store): a theme bought from its card shows the buy-success dialog (used in one's room) and the bag's themes hold it. */
@RunWith(RobolectricTestRunner::class)
class StoreThemeBuyTest {
    private val server = StandInServer().start().pointApp()
    private val uid = signIn(server)
    /**
     * Owns the bag view model. stop() clears it before shutting the server down.
     */
    private val viewModels = ViewModelStore()

    @After
    fun stop() {
        viewModels.clear()
        server.shutdown()
    }

    @Test
    fun aThemeBoughtFromItsCardShowsBuySuccessAndIsInTheBag() {
        server.store.coins[uid] = 777
        server.store.goods[51] = Goods(51, StoreGoodType.THEME.type, goldCoins = 400, validPeriod = 7 * 86400L, previewUrl = "theme51.png")

        val intent = Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java).putExtra("extra_index", 2)
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        val card = { activity.findViewById<RecyclerView>(R.id.rv_theme)?.findViewHolderForAdapterPosition(0)?.itemView }
        // Waiting for the wallet amount as well means the buy starts only after the client has
        // loaded the 777-coin balance.
        idleUntil { card()?.findViewById<View>(R.id.btn_buy) != null && WalletModuleProxy.instance.getCurrencyAmount(Currency.Coin) == 777L }
        card()!!.findViewById<View>(R.id.btn_buy).performClick()
        val themes = activity.supportFragmentManager.fragments.filterIsInstance<ThemeStoreFragment>().single()
        // Looks a dialog up by tag on each call. It returns the dialog's view, or null until that
        // view has been created.
        val dialog = { tag: String -> themes.childFragmentManager.findFragmentByTag(tag)?.view }
        idleUntil { dialog("ConfirmBuyDialog") != null }
        dialog("ConfirmBuyDialog")!!.findViewById<View>(com.calviren.misu.R.id.tvConfirm).performClick()

        idleUntil { dialog("BuySuccessDialog") != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog("BuySuccessDialog")!!))
        assertEquals(ResourceUtils.getString(R.string.store_room_use), dialog("BuySuccessDialog")!!.findViewById<TextView>(R.id.tv_use_desc).text.toString())
        assertEquals(377L, server.store.coins[uid])
        // NewInstanceFactory creates BagViewModel with its no-argument constructor. The view model
        // then stays in viewModels until stop() clears it.
        val bag = ViewModelProvider(viewModels, ViewModelProvider.NewInstanceFactory())[BagViewModel::class.java]
        bag.getItemBagGiftList(ItemBagGiftType.THEME, 0)
        // bubbleResult pairs the requested type with its result, so the type is checked before the
        // list.
        val (type, result) = await(bag.bubbleResult)
        assertEquals(ItemBagGiftType.THEME, type)
        assertEquals(listOf(51L), (result as Result2.Success).data.bagGiftList.map { it.id })
    }
}
