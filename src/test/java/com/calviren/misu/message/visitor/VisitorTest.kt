package com.calviren.misu.message.visitor

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.route.Router
import app.user.api.UserApi
import com.calviren.misu.App
import com.calviren.misu.R
import com.calviren.misu.await
import com.calviren.misu.idleUntil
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
import server.StandInServer

/** Visitors (/visitor): the users who opened one's home page, newest first. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VisitorTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theVisitorRouteListsWhoVisited() {
        val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        val me = server.store.createUser().uid
        repeat(2) {
            signIn(server)
            await { App.instance.networkService.create(UserApi::class.java).visitUserHome(me) }
        }

        signIn(server, me)
        Router.buildRequest(app, "/visitor").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(VisitorActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(VisitorActivity::class.java, opened).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_visitor)
        idleUntil { list.adapter?.itemCount == 2 }
    }

}
