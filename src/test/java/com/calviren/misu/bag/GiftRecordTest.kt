/*
 * Signs in, then seeds the store with a gift and bag-send records from the user. It navigates to
 * /record through the router and builds GiftRecordActivity from the intent that navigation
 * started. The sent page is the GiftRecordFragment whose key_index argument is 0, and both tests
 * wait for it to exist and show data. The first test checks that one row names the receiver and
 * the gift. The second seeds twelve sends, expects ten on the first page, then loads more and
 * expects all twelve, newest first.
 */
package com.calviren.misu.bag

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.bag.data.BagRecord
import app.route.Router
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.bag.records.GiftRecordActivity
import com.calviren.misu.bag.records.GiftRecordFragment
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Gift
import server.StandInServer

/** The bag gift records (/record): the sent page lists a bag gift the user sent, with its receiver. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class GiftRecordTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    /**
     * Runs after app is initialised, so sign-in happens in the started app.
     */
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSentPageListsABagGiftSent() {
        // Named so the row text can be matched on it.
        val receiver = server.store.createUser().apply { name = "Mira" }.uid
        server.store.gifts[7] = Gift(7, "star", price = 10)
        // One send of one star from the user to Mira, stamped with the store's clock.
        server.store.bagSends.add(mapOf("id" to 1L, "sender" to uid, "receiver" to receiver, "giftId" to 7L, "num" to 1L, "ts" to server.store.now()))

        // FLAG_ACTIVITY_NEW_TASK because the start comes from the application context, not an
        // activity.
        Router.buildRequest(app, "/record").withLong("uid", uid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from that intent here.
        val screen = Robolectric.buildActivity(GiftRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil {
            // The screen may hold pages other than the sent one; key_index 0 picks the sent page.
            val sent = screen.supportFragmentManager.fragments.filterIsInstance<GiftRecordFragment>()
                .firstOrNull { it.arguments?.getInt("key_index") == 0 }
            val row = sent?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)
            // True only once the first row's text holds both the receiver's name and the gift's
            // name.
            row?.itemView?.findViewById<TextView>(R.id.gift_tv)?.text?.toString()?.let { "Mira" in it && "star" in it } == true
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView))
    }

    @Test
    fun loadingMoreAddsTheNextPageAfterTheFirst() {
        val receiver = server.store.createUser().uid
        server.store.gifts[7] = Gift(7, "star", price = 10)
        // Ids 1 to 12, all stamped with the same time.
        for (id in 1L..12L) server.store.bagSends.add(mapOf("id" to id, "sender" to uid, "receiver" to receiver, "giftId" to 7L, "num" to 1L, "ts" to server.store.now()))

        Router.buildRequest(app, "/record").withLong("uid", uid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val screen = Robolectric.buildActivity(GiftRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        lateinit var sent: GiftRecordFragment
        // The ids of the records the sent list currently shows.
        val shown = { (sent.binding.recyclerView.adapter as MultiTypeListAdapter<*>).currentList.map { (it as BagRecord).id } }
        idleUntil {
            // return@idleUntil false keeps waiting while the fragment is not yet added.
            sent = screen.supportFragmentManager.fragments.filterIsInstance<GiftRecordFragment>().firstOrNull { it.arguments?.getInt("key_index") == 0 } ?: return@idleUntil false
            shown().size == 10 // the first page, newest first
        }
        // Triggers the load-more path without scrolling.
        sent.binding.refreshLayout.autoLoadMore()
        // Advancing the main looper 100 ms each round lets its delayed steps run before the size
        // is checked again.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown().size == 12 } // its animation runs on the clock
        // 12 down to 1: the second page adds ids 2 and 1 after the first page's 12 to 3.
        assertEquals((12L downTo 1L).toList(), shown())
    }
}
