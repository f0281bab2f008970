package com.calviren.misu.message.visitor

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.message.binding.TopEntryItemBinding
import app.result.Result2
import app.url.UrlConstants
import app.user.api.UserApi
import com.calviren.misu.App
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.emptyControls
import com.calviren.misu.message.openMessageTab
import com.calviren.misu.message.rows
import com.calviren.misu.message.sessiondetail.SessionDetailActivity
import com.calviren.misu.R
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import profile.module.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** Visitors (/visitor, the message tab's visitors entry): the users who opened one's home page, newest first; past the third, behind the VIP page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VisitorTest {
    /**
     * There is one server per test instance, so each test's visits start from an empty store.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theVisitorsEntryListsWhoVisited() {
        ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        val me = server.store.createUser().uid
        // Each pass signs in a new user who then visits me. The list keeps their uids in visit
        // order, so its last entry is the newest visitor.
        val visitors = (1..2).map {
            signIn(server).also { await { App.instance.networkService.create(UserApi::class.java).visitUserHome(me) } }
        }

        signIn(server, me)
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val tab = openMessageTab(home.get())
        // This stays null until the message tab has bound the row holding the visitors entry.
        val entries = { rows(tab).firstOrNull { it.findViewById<View>(R.id.cl_visitors) != null }?.let(TopEntryItemBinding::bind) }
        idleUntil { entries()?.tvMsgNumVisitors?.text?.toString() == "2" } // both visits are new
        entries()!!.clVisitors.performClick()
        // The click only records the intent; the screen is built from it a line later.
        val opened = shadowOf(home.get()).nextStartedActivity
        assertEquals(VisitorActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(VisitorActivity::class.java, opened).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_visitor)
        // This waits until both visits have loaded.
        idleUntil { list.adapter?.itemCount == 2 }

        // Laying out the list makes it create row views for getChildAt and emptyControls.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView))
        list.getChildAt(0).findViewById<View>(R.id.btn_say_hi).performClick() // the newest visitor's say-hi opens the chat
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(SessionDetailActivity::class.java.name, chat.component?.className)
        // Row 0 belongs to the newest visitor, which is visitors.last().
        assertEquals(visitors.last(), chat.getLongExtra("extra_to_uid", 0))
        assertEquals(FromScene.QUICK_SAY_HI.scene, chat.getIntExtra("extra_from_scene", -1)) // the scene the chat sends with
        home.destroy() // its view models stop listening to the process-wide session list
    }

    @Test
    fun visitorsPastTheThirdWaitBehindTheVipPage() {
        ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        val me = server.store.createUser().uid
        // Four visits are seeded, one more than the three shown freely.
        repeat(4) {
            signIn(server)
            await { App.instance.networkService.create(UserApi::class.java).visitUserHome(me) }
        }

        signIn(server, me)
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, false) } as Result2.Success).data) // as a sign-in does; no SVIP
        // The screen is started with no intent, since the test opens it directly rather than from
        // the tab.
        val screen = Robolectric.buildActivity(VisitorActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_visitor)
        // All four visitors are in the adapter, the fourth included.
        idleUntil { list.adapter?.itemCount == 4 }
        val more = screen.findViewById<View>(R.id.btn_see_more)
        assertTrue(more.isVisible)
        more.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        // The page opened is the one at UrlConstants.newVipUrl.
        assertEquals(UrlConstants.newVipUrl, opened.getStringExtra("extra_url"))
    }

}
