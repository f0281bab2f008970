package com.calviren.misu.message

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.route.Router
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

/** Official events (/events): the route opens the list of the events the operator put up. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EventsTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theEventsRouteListsTheOperatorsEvents() {
        val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        val now = server.store.now()
        server.store.events += mapOf("id" to 1L, "name" to "On now", "startTime" to now - 60_000, "endTime" to now + 60_000)
        server.store.events += mapOf("id" to 2L, "name" to "Soon", "startTime" to now + 60_000, "endTime" to now + 120_000)
        signIn(server)

        Router.buildRequest(app, "/events").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(EventsActivity::class.java, opened).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_events)
        idleUntil { list.adapter?.itemCount == 2 }
    }
}
