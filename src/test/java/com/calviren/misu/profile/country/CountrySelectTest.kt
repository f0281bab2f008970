/*
 * Checks that the country picked on CountrySelectActivity reaches a view model obtained through
 * ProfileModule for a separate owner. The object payPage stands for the page that asked, with its
 * own ViewModelStore that @After clears. The test seeds one country, records each value of the
 * view model's title LiveData, then clicks the KE row and expects it as the last value, with the
 * screen finishing.
 */
package com.calviren.misu.profile.country

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.module.ProfileModule
import server.StandInServer
import server.party

/** Changing country (/countrySelect): the list comes from the server's country config; the pick reaches the page that asked. */
@RunWith(RobolectricTestRunner::class)
class CountrySelectTest {
    private val server = StandInServer().start().pointApp()
    private val pageStore = ViewModelStore()
    /**
     * A bare ViewModelStoreOwner is enough to hold the view model; nothing else of a page is
     * needed for the pick to arrive.
     */
    private val payPage = object : ViewModelStoreOwner {
        override fun getViewModelStore() = pageStore
    }

    @After
    fun stop() {
        pageStore.clear() // the page that listened to the process-wide country manager closes
        server.shutdown()
    }

    @Test
    fun thePickedCountryReachesThePageThatAsked() {
        signIn(server)
        // The list is waited on for at least two items, so KE is not its only row, and the row is
        // found by its text instead of by its position.
        server.store.party.countryResources += mapOf("iconUrl" to "ke.png", "name" to "KE", "resourceId" to 7001, "version" to 1, "status" to 1, "hot" to 0)
        val picked = ProfileModule.getDecorateViewModel(payPage)!!.title
        val seen = mutableListOf<String?>()
        // observeForever needs no lifecycle owner and records every emitted value in order, so
        // seen.last() is the most recent pick.
        picked.observeForever { seen += it }

        val screen = Robolectric.buildActivity(CountrySelectActivity::class.java).setup()
        val activity = screen.get()
        val list = activity.findViewById<RecyclerView>(com.calviren.misu.profile.R.id.rv_country)
        idleUntil { list.adapter!!.itemCount >= 2 }
        list.measure(0, 0)
        // The 2000-pixel height lays out enough rows for the KE row to be among the children
        // searched below.
        list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(com.calviren.misu.profile.R.id.tv_country)?.text?.toString() == "KE" }
        row.performClick()

        // Both assertions run straight after the click with no idling, so the pick has to reach
        // the observer and the screen has to start finishing within the click itself.
        assertEquals("KE", seen.last())
        assertEquals(true, activity.isFinishing)
        screen.pause().stop().destroy() // its view model leaves the process-wide country manager
    }
}
