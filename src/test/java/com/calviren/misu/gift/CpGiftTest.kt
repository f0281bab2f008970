/*
 * Drives a real profile page against a StandInServer and checks the result on both the app and the
 * server. The test seeds the server's store with a partner, the sender's balance and one CP gift.
 * It then hosts UserProfileFragment in a bare activity, clicks the couple row and waits for the
 * nested gift panel to select that gift before pressing send. It finishes by waiting for a started
 * activity that carries the couple URL and reading the partner's gift wall and the sender's coins
 * straight from the store.
 */
package com.calviren.misu.gift

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.url.UrlConstants
import com.airbnb.mvrx.asMavericksArgs
import com.calviren.misu.gift.data.GiftType
import com.calviren.misu.idleUntil
import com.calviren.misu.profile.user.profile.UserProfileFragment
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.signIn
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
import server.GiftTab
import server.StandInServer

/** A CP gift sent from the couple row of the profile page of a user with no partner (UserProfileFragment) reaches them and opens the couple page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CpGiftTest {
    /**
     * Properties initialize in declaration order, so the server is started and pointed before the
     * application is touched, and signIn runs last, against that server.
     */
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    private val sender = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCpGiftSentFromTheCoupleRowOpensTheCouplePage() {
        val partner = server.store.createUser().uid
        // 100 coins cover the 50-coin ring once, leaving the 50 asserted at the end.
        server.store.coins[sender] = 100
        server.store.gifts[6] = Gift(6, "ring", price = 50, type = GiftType.CP.type, tab = GiftTab(1, "cp", 0))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val page = UserProfileFragment().apply { arguments = partner.asMavericksArgs() }
        // commitNow attaches the page synchronously, so its view lifecycle has begun before the
        // polling below starts.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val sendCpGift = { page.view?.findViewById<View>(com.calviren.misu.profile.R.id.empty_tv) }
        // The row gets its click listener only after the profile loads, so clicking earlier would
        // find nothing attached.
        idleUntil { sendCpGift()?.hasOnClickListeners() == true }
        sendCpGift()!!.performClick()

        // The panel is looked up again on every call because RoomGiftPanelFragment adds it to its
        // own child manager later. singleOrNull keeps the result null until exactly one exists.
        val panel = { host.get().supportFragmentManager.fragments.filterIsInstance<RoomGiftPanelFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SendGiftPanelFragment>()?.singleOrNull() }
        idleUntil { panel()?.view != null }
        val gifts = panel()!!.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        // Sending before gift 6 is selected would send nothing, or some other gift.
        idleUntil { gifts.getSelectedGift()?.id == 6L }
        panel()!!.requireView().findViewById<View>(R.id.send_btn).performClick()

        var opened: Intent? = null
        // nextStartedActivity pops one intent per call and gives null once the queue is empty, so
        // `?: opened` keeps the last intent seen across polls.
        idleUntil { opened = shadowOf(app).nextStartedActivity ?: opened; opened?.getStringExtra("extra_url") == UrlConstants.coupleUrl }
        // The wall maps gift id to count: one ring sent gives 6 to 1.
        assertEquals(mapOf(6L to 1), server.store.giftWall[partner])
        // 100 − 50 = 50.
        assertEquals(50L, server.store.coins[sender])
        host.destroy() // the panel's view models leave the process-wide managers
    }
}
