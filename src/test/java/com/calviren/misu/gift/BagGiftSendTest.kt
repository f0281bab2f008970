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
import server.StandInServer

/** A gift sent from the bag page of the profile's gift panel leaves the bag, costs no coins and reaches the profile's user. */
@RunWith(RobolectricTestRunner::class)
class BagGiftSendTest {
    private val server = StandInServer().start().pointApp()
    private val sender = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aBagGiftSentFromThePanelLeavesTheBag() {
        val receiver = server.store.createUser().uid
        server.store.gifts[7] = Gift(7, "star", price = 10)
        server.store.bag[sender] = linkedMapOf(7L to 2)
        val (host, panel) = openProfileGiftPanel(receiver, Room.SendGiftEntrance.PROFILE_BTN)

        val gifts = panel.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        idleUntil { gifts.view?.findViewById<View>(R.id.bag_cl)?.hasOnClickListeners() == true }
        gifts.requireView().findViewById<View>(R.id.bag_cl).performClick()
        // the bag tab's pages (its category's adapter) come with the bag's gift list
        idleUntil { gifts.isSelectedBagTab() && runCatching { gifts.getSelectedBagGift() }.getOrNull()?.id == 7L }
        panel.requireView().findViewById<View>(R.id.send_btn).performClick()

        idleUntil { server.store.giftWall[receiver] == mapOf(7L to 1) }
        assertEquals(1, server.store.bag.getValue(sender)[7L])
        assertEquals(null, server.store.coins[sender])
        host.destroy() // the panel's view models leave the process-wide managers
    }
}
