/*
 * Sells coins from SessionDetailActivity's sell dialog, with a seller who holds 100 coins and is
 * flagged currencySeller, chatting to a second user. The test waits for the sell icon, then for
 * the dialog to show the balance, then sells 40 and waits until the store moves the coins. A
 * second sale of 40 against a balance lowered to 10 on the server must bring the "not enough
 * coins" toast and leave the buyer at 40.
 */
package com.calviren.misu.profile.dialog

import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.calviren.misu.emptyControls
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calviren.misu.R
import com.calviren.misu.idleUntil
import com.calviren.misu.message.sessiondetail.SessionDetailActivity
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** Coins sold from the chat's sell dialog (a coin seller's button) leave the seller and reach the chat's other user; more than the seller holds are refused, with a word. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SellCoinsTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun coinsSoldFromTheChatReachTheBuyer() {
        val context = ApplicationProvider.getApplicationContext<Context>() // App starts, pointed at the server
        val seller = server.store.createUser().uid
        val buyer = server.store.createUser().uid
        server.store.coins[seller] = 100
        server.store.user(seller).currencySeller = true
        signIn(server, seller)
        val intent = Intent(context, SessionDetailActivity::class.java).putExtra("extra_to_uid", buyer)
        val chat = Robolectric.buildActivity(SessionDetailActivity::class.java, intent).setup()
        val screen = chat.get()
        idleUntil { screen.findViewById<View>(R.id.iv_sell_coins).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.iv_sell_coins).performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is SellCoinsDialog } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SellCoinsDialog>().single().requireView()
        // The dialog fills its balance asynchronously; "100" matches the seeded coins.
        idleUntil { dialog.findViewById<TextView>(R.id.tv_coins).text.toString() == "100" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog))

        dialog.findViewById<EditText>(R.id.et_sell_num).setText("40")
        dialog.findViewById<View>(R.id.btn_sell_coins).performClick()

        // 40 sold from 100: the buyer is polled until it holds 40, and the seller must then hold
        // 60.
        idleUntil { server.store.coins[buyer] == 40L }
        assertEquals(60L, server.store.coins[seller])

        // the dialog offers the 60 left, but 50 of them are spent meanwhile: the sale is refused, and the screen says why
        screen.findViewById<View>(R.id.iv_sell_coins).performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is SellCoinsDialog } }
        val again = screen.supportFragmentManager.fragments.filterIsInstance<SellCoinsDialog>().single().requireView()
        idleUntil { again.findViewById<TextView>(R.id.tv_coins).text.toString() == "60" }
        // The balance changes on the server only after the dialog already shows 60, so the dialog
        // still lets 40 through and the refusal has to come from the server's answer.
        server.store.coins[seller] = 10
        again.findViewById<EditText>(R.id.et_sell_num).setText("40")
        again.findViewById<View>(R.id.btn_sell_coins).performClick()
        idleUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() == "not enough coins" }
        // The refused sale must leave the buyer at the 40 from the first sale.
        assertEquals(40L, server.store.coins[buyer])
        chat.destroy() // its view model stops following the process-wide session list
    }
}
