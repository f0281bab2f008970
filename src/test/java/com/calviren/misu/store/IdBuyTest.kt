/*
 * Drives the id store page from search to purchase. The server gets 500 coins and one priced offer
 * for id 8888, and the page is hosted in a bare activity. The id is searched, its row is bought
 * through the buy sheet and its confirm dialog, and the test checks the page's own id row and the
 * server's balance. Each step polls with idleUntil because the page's answers arrive from the
 * server asynchronously.
 */
package com.calviren.misu.store

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.store.id.IdBuyFragment
import com.calviren.misu.store.id.IdStoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** A special id looked up on the id store page and bought through its buy sheet (/buy_id) costs its price and becomes the user's id. */
@RunWith(RobolectricTestRunner::class)
class IdBuyTest {
    private val server = StandInServer().start().pointApp()
    /**
     * This initializer runs after the server field, so the server is already started when the user
     * signs in.
     */
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSpecialIdBoughtIsTheUsersId() {
        server.store.coins[uid] = 500
        // One offer for id 8888. A price of 300 against 500 coins leaves the 200 asserted at the
        // end. The duration is 30 days in milliseconds.
        server.store.goodIds[8888] = listOf(mapOf("discountId" to 1L, "price" to 300L, "duration" to 30L * 86_400_000, "discount" to 100L))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = IdStoreFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val customize = page.requireView().findViewById<View>(R.id.layout_id_customize)
        customize.findViewById<EditText>(R.id.id_edit).setText("8888")
        customize.findViewById<View>(R.id.confirm_button).performClick()
        val item = customize.findViewById<View>(R.id.good_id_item)
        // Waiting on the price text as well as visibility makes sure the row shows the 8888 offer,
        // not an earlier state.
        idleUntil { item.visibility == View.VISIBLE && item.findViewById<TextView>(R.id.gold_coins).text.toString() == "300" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(page.requireView()))

        item.findViewById<View>(R.id.btn).performClick()
        var sheet: IdBuyFragment? = null
        idleUntil { sheet = page.childFragmentManager.fragments.filterIsInstance<IdBuyFragment>().firstOrNull(); sheet?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(sheet!!.requireView()))
        sheet!!.requireView().findViewById<View>(R.id.buy_btn).performClick()
        // The confirm dialog is added as the sheet's child fragment. Its positive action is then
        // invoked directly rather than through a button click.
        idleUntil { sheet!!.childFragmentManager.fragments.isNotEmpty() }
        (sheet!!.childFragmentManager.fragments.single() as CommonDialog).onPositive!!.invoke()

        // the page's own id row shows the id bought
        val mine = page.requireView().findViewById<View>(R.id.layout_my_good_id)
        idleUntil { mine.visibility == View.VISIBLE && mine.findViewById<TextView>(R.id.good_id).text.toString() == "8888" }
        assertEquals(200L, server.store.coins[uid])
    }
}
