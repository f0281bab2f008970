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
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = host.get()
        val panel = Router.newTarget<SendGiftPanelFragment>("gift/send_panel")!!
        panel.arguments = bundleOf(
            "extra_is_in_room" to false,
            "extra_gift_entrance" to Room.SendGiftEntrance.PROFILE_BTN.entrance,
            "extra_from_scene" to GiftSendScene.USER_PROFILE.scene,
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        // the members selector above the panel picks the profile's user
        ViewModelProvider(activity, GiftViewModelFactory())[GiftViewModel::class.java].loadGifts(setOf(receiver))

        val gifts = panel.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        idleUntil { gifts.getSelectedGift()?.id == 5L }
        panel.requireView().findViewById<View>(R.id.send_btn).performClick()

        // the server's send takes the coins before it fills the walls: wait for the wall
        idleUntil { server.store.giftWall[receiver] == mapOf(5L to 1) }
        assertEquals(70L, server.store.coins[sender])
        host.destroy() // the panel's view models leave the process-wide managers
    }
}
