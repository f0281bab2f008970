package com.calviren.misu.gift

import android.view.View
import com.calviren.misu.idleUntil
import com.calviren.misu.room.constant.Room
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Gift
import server.GiftTab
import server.StandInServer

/** A gift sent from the profile's gift panel costs the sender its price and reaches the profile's user. */
@RunWith(RobolectricTestRunner::class)
class SendGiftPanelTest {
    private val server = StandInServer().start().pointApp()
    private val sender = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aGiftSentFromTheProfilePanelCostsItsPrice() {
        val receiver = server.store.createUser().uid
        server.store.coins[sender] = 100
        server.store.gifts[5] = Gift(5, "rose", price = 30, tab = GiftTab(1, "hot", 0))
        val (host, panel) = openProfileGiftPanel(receiver, Room.SendGiftEntrance.PROFILE_BTN)

        val gifts = panel.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        idleUntil { gifts.getSelectedGift()?.id == 5L }
        panel.requireView().findViewById<View>(R.id.send_btn).performClick()

        // the server's send takes the coins before it fills the walls: wait for the wall
        idleUntil { server.store.giftWall[receiver] == mapOf(5L to 1) }
        assertEquals(70L, server.store.coins[sender])
        host.destroy() // the panel's view models leave the process-wide managers
    }
}
