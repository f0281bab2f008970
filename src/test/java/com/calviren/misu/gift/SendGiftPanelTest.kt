/*
 * Opens another user's profile through the router, then sends a gift from the panel that the
 * profile's gift button opens. Router.build only records the intent on the bare host; the test
 * builds UserDetailActivity from that intent itself. After clicking gift_iv, the test finds
 * SendGiftPanelFragment nested in RoomGiftPanelFragment and waits for gift 5 to be selected. It
 * runs the main looper, checks emptyControls on the panel and clicks send. The store's gift wall
 * and the sender's coins are then read directly.
 */
package com.calviren.misu.gift

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.route.Router
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.user.UserDetailActivity
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Gift
import server.GiftTab
import server.StandInServer

/** A gift sent from another user's page (/userProfile): its gift button opens the gift panel; the gift costs the sender its price and reaches that user. */
@RunWith(RobolectricTestRunner::class)
class SendGiftPanelTest {
    private val server = StandInServer().start().pointApp()
    private val sender = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aGiftSentFromTheProfilesGiftButtonCostsItsPrice() {
        val receiver = server.store.createUser().uid
        server.store.coins[sender] = 100
        server.store.gifts[5] = Gift(5, "rose", price = 30, tab = GiftTab(1, "hot", 0))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Router.build(host, "/userProfile").withLong("extra_uid", receiver).navigate()
        // Robolectric does not launch activities itself, so the intent the navigation queued is
        // popped and built here.
        val screen = Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val giftButton = screen.get().findViewById<View>(com.calviren.misu.profile.R.id.gift_iv)
        // The button gets its listener asynchronously, and clicking before then would do nothing.
        idleUntil { giftButton.hasOnClickListeners() }
        giftButton.performClick()

        val panel = { screen.get().supportFragmentManager.fragments.filterIsInstance<RoomGiftPanelFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SendGiftPanelFragment>()?.singleOrNull() }
        idleUntil { panel()?.view != null }
        val gifts = panel()!!.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        // Pressing send before gift 5 is selected would send something else or nothing.
        idleUntil { gifts.getSelectedGift()?.id == 5L }
        // Runs the posted main-thread work, so the view is settled before emptyControls inspects
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(panel()!!.requireView()))
        panel()!!.requireView().findViewById<View>(R.id.send_btn).performClick()

        // the server's send takes the coins before it fills the walls: wait for the wall
        idleUntil { server.store.giftWall[receiver] == mapOf(5L to 1) }
        // 100 − 30 = 70.
        assertEquals(70L, server.store.coins[sender])
        screen.destroy() // the panel's view models leave the process-wide managers
    }
}
