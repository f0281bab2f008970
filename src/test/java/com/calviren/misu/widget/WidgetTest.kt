package com.calviren.misu.widget

import android.appwidget.AppWidgetManager
import android.widget.TextView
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

    @Test
    fun aPlacedWidgetShowsTheNewestPhotoOfTheUsersPartner() {
        val uid = signIn(server)
        val partner = server.store.createUser().apply { name = "Mira" }
        val since = server.store.now()
        server.store.couples.getOrPut(uid) { LinkedHashMap() }[partner.uid] = since
        server.store.couples.getOrPut(partner.uid) { LinkedHashMap() }[uid] = since
        server.store.photos[partner.uid] = linkedMapOf(1L to mapOf("md5" to "m", "s3" to "", "uid" to partner.uid,
            "upload_time" to since, "id" to 1L, "user_name" to partner.name))
        val app = RuntimeEnvironment.getApplication()
        useOwnWorkManager(app)

        // the launcher places it: the provider's update starts the worker
        val widgets = AppWidgetManager.getInstance(app)
        val id = shadowOf(widgets).createWidget(MisuSmallWidgetProvider::class.java, R.layout.small_widget_layout)

        val work = WorkManager.getInstance(app)
        idleUntil { work.getWorkInfosByTag(SmallWidgetUpdateWorker::class.java.name).get().any { it.state.isFinished } }
        idleUntil { shadowOf(widgets).getViewFor(id).findViewById<TextView>(R.id.widget_tv).text.toString() == "Mira" }
    }
}
