/*
 * Opens level details with a profile fetched from the server. The test seeds thresholds 10, 50 and
 * 200 and gives the user 60 experience. It sends the profile through the /levelDetail route as the
 * user_info parcelable. Then it builds LevelDetailActivity from the intent Robolectric captured
 * and checks the shown experience and the text for the experience still needed.
 */
package com.calviren.misu.level

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.result.Result2
import app.route.Router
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
import profile.module.ProfileModule
import server.StandInServer
import com.calviren.misu.emptyControls
import android.os.Looper

/** Level details (/levelDetail): the Me tab's level button opens the user's level and experience. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LevelDetailTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theLevelRouteShowsTheLevelAndTheExperienceToGo() {
        val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        val uid = signIn(server)
        server.store.levelExps.addAll(listOf(10, 50, 200))
        server.store.levelExp[uid] = 60
        val me = (await { ProfileModule.getUserInfoByUid(uid, true) } as Result2.Success).data

        // Starting an activity from the application context, not an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        Router.buildRequest(app, "/levelDetail").putParcelable("user_info", me).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        // Robolectric only records the start, so the intent is popped here and built below.
        val opened = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(LevelDetailActivity::class.java, opened).setup().get()
        // The experience text fills in asynchronously. Waiting for 60 also shows the level data
        // has loaded.
        idleUntil { screen.binding.curExpText.text.toString() == "60" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(screen.findViewById(android.R.id.content)))
        // 140 = 200 − 60, the gap to the first threshold above 60.
        assertEquals(screen.getString(R.string.level_upgrade_desc, 140), screen.binding.levelDescText.text.toString())
    }
}
