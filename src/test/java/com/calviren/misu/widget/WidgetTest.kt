/*
 * Robolectric tests of the home-screen widgets. Each test seeds the test server with the signed-in
 * user, a partner named Mira and one photo of hers. It then has the shadow AppWidgetManager create
 * a small or big widget and polls until the widget's text view shows the partner's name. The
 * small-widget test also waits for a finished work item tagged with SmallWidgetUpdateWorker's
 * class name. The big-widget test clicks the photo and follows the started intent through
 * RouterDeepLinkActivity to a UserDetailActivity. The server starts with each test instance and is
 * shut down after each test.
 */
package com.calviren.misu.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.misu.StartApp
import com.calviren.misu.profile.user.UserDetailActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import server.User
import androidx.work.WorkManager
import com.calviren.misu.widget.work.SmallWidgetUpdateWorker
import com.calviren.misu.R
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.useOwnWorkManager
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** A small widget placed on the home screen: its worker shows the newest photo of the user's cp partner, with their name. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    /** The signed-in user and their cp partner Mira, whose newest photo the widgets show. */
    private fun partnerWithAPhoto(): User {
        val uid = signIn(server)
        val partner = server.store.createUser().apply { name = "Mira" }
        val since = server.store.now()
        // The pairing is stored from each side, keyed by one uid and then the other, with the same
        // time, so a lookup by either user finds the other; getOrPut creates a user's map on first
        // use.
        server.store.couples.getOrPut(uid) { LinkedHashMap() }[partner.uid] = since
        server.store.couples.getOrPut(partner.uid) { LinkedHashMap() }[uid] = since
        // One photo with id 1, uploaded at the pairing time and labelled with the partner's name,
        // which is the name the widget text is later compared with.
        server.store.photos[partner.uid] = linkedMapOf(1L to mapOf("md5" to "m", "s3" to "", "uid" to partner.uid,
            "upload_time" to since, "id" to 1L, "user_name" to partner.name))
        return partner
    }

    @Test
    fun aPlacedWidgetShowsTheNewestPhotoOfTheUsersPartner() {
        partnerWithAPhoto()
        val app = RuntimeEnvironment.getApplication()
        useOwnWorkManager(app)

        // the launcher places it: the provider's update starts the worker
        val widgets = AppWidgetManager.getInstance(app)
        // The returned id is how getViewFor later finds this widget's rendered views.
        val id = shadowOf(widgets).createWidget(MisuSmallWidgetProvider::class.java, R.layout.small_widget_layout)

        val work = WorkManager.getInstance(app)
        // isFinished also holds for failed or cancelled work, so this wait only shows that the
        // worker ran; the next wait checks what it rendered.
        idleUntil { work.getWorkInfosByTag(SmallWidgetUpdateWorker::class.java.name).get().any { it.state.isFinished } }
        idleUntil { shadowOf(widgets).getViewFor(id).findViewById<TextView>(R.id.widget_tv).text.toString() == "Mira" }
    }

    @Test
    fun aBigWidgetsPhotoOpensItsUsersProfile() {
        val partner = partnerWithAPhoto()
        val app = RuntimeEnvironment.getApplication()
        useOwnWorkManager(app)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // a screen of the app is open
        val widgets = AppWidgetManager.getInstance(app)
        val id = shadowOf(widgets).createWidget(MisuBigWidgetProvider::class.java, R.layout.big_widget_layout)
        idleUntil { shadowOf(widgets).getViewFor(id).findViewById<TextView>(R.id.widget_tv_one).text.toString() == "Mira" }

        // The click fires the view's pending intent, which Robolectric records as an activity
        // started from the application.
        shadowOf(widgets).getViewFor(id).findViewById<View>(R.id.widget_image_one).performClick()
        val click = shadowOf(app).nextStartedActivity
        assertEquals(RouterDeepLinkActivity::class.java.name, click.component?.className)
        val deepLink = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, click).setup().get()
        val profile = StartApp.awaitNextActivity(deepLink)!!
        assertEquals(UserDetailActivity::class.java.name, profile.component?.className)
        // The profile intent must carry the partner's uid as a string extra, not as a number.
        assertEquals(partner.uid.toString(), profile.getStringExtra("extra_uid"))
    }
}
