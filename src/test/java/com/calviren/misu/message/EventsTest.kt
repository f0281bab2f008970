/*
 * Seeds two official events in the server store, one already running and one starting later. It
 * then signs in and puts the home's message tab into a bare activity. It waits until the events
 * entry counts 2, taps the entry, and checks that the events screen lists both events.
 */
package com.calviren.misu.message

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.message.binding.TopEntryItemBinding
import com.calviren.misu.R
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.message.Event.EventsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** Official events (/events): the message tab's events entry counts the new ones and opens the list of the events the operator put up. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EventsTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theEventsEntryListsTheOperatorsEvents() {
        ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        val now = server.store.now()
        // Times are milliseconds around the store's clock. This one started 60 000 ms ago and ends
        // 60 000 ms from now, so it is running.
        server.store.events += mapOf("id" to 1L, "name" to "On now", "startTime" to now - 60_000, "endTime" to now + 60_000)
        // This one starts in 60 000 ms, yet the count of 2 and the list of 2 both include it.
        server.store.events += mapOf("id" to 2L, "name" to "Soon", "startTime" to now + 60_000, "endTime" to now + 120_000)
        signIn(server)

        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val list = openMessageTab(home.get())
        // Each call lays out the list again and binds the first row that holds the events entry,
        // or returns null while no such row is shown yet.
        val entries = { rows(list).firstOrNull { it.findViewById<View>(R.id.cl_events) != null }?.let(TopEntryItemBinding::bind) }
        idleUntil { entries()?.tvMsgNumEvents?.text?.toString() == "2" } // both are new to the user
        entries()!!.clEvents.performClick()
        // The click's start is recorded on the home activity, so the intent is read from that
        // activity's shadow.
        val opened = shadowOf(home.get()).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(EventsActivity::class.java, opened).setup().get()
        val events = screen.findViewById<RecyclerView>(R.id.rv_events)
        // The wait ends once the adapter holds two items, one for each seeded event.
        idleUntil { events.adapter?.itemCount == 2 }
        home.destroy() // its view models stop listening to the process-wide session list
    }
}
