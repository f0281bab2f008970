package com.calviren.misu.gift

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.route.Router
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.gift.viewmodel.GiftViewModel
import com.calviren.misu.idleUntil
import com.calviren.misu.room.constant.Room
import com.calviren.misu.signIn
import gift.viewmodel.GiftViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = host.get()
        val panel = Router.newTarget<SendGiftPanelFragment>("gift/send_panel")!!
        panel.arguments = bundleOf(
            "extra_is_in_room" to false,
            "extra_gift_entrance" to Room.SendGiftEntrance.PROFILE_BTN.entrance,
            "extra_from_scene" to GiftSendScene.USER_PROFILE.scene,
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        ViewModelProvider(activity, GiftViewModelFactory())[GiftViewModel::class.java].loadGifts(setOf(receiver))

        val gifts = panel.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        idleUntil { gifts.view?.findViewById<View>(R.id.bag_cl)?.hasOnClickListeners() == true }
        gifts.requireView().findViewById<View>(R.id.bag_cl).performClick()
        idleUntil { gifts.isSelectedBagTab() && gifts.getSelectedBagGift()?.id == 7L }
        panel.requireView().findViewById<View>(R.id.send_btn).performClick()

        idleUntil { server.store.giftWall[receiver] == mapOf(7L to 1) }
        assertEquals(1, server.store.bag.getValue(sender)[7L])
        assertEquals(null, server.store.coins[sender])
        host.destroy() // the panel's view models leave the process-wide managers
    }
}
