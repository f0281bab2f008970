/*
 * Opens PartySquareActivity against a fresh server per test, with a signed-in user. One test seeds
 * a running activity by another user and waits for its topic to be drawn. The other delivers a new
 * intent with extra_tab_id to the live activity and reads the pager's current page.
 */
package com.calviren.misu.party

import android.content.Intent
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.calviren.misu.idleUntil
import com.calviren.misu.party.square.PartySquareActivity
import com.calviren.misu.signIn
import com.calviren.misu.texts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import server.party

/** The party square lists the running activities, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PartySquareTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSquareListsARunningParty() {
        signIn(server)
        val host = server.store.createUser().apply { name = "Sami" }
        // The seeded entry belongs to a separately created user "Sami", has activityStatus 3 and
        // topic "Friday Jam"; its appearance on screen is the test's proof that the square lists
        // running activities.
        server.store.party.squareActivities += mapOf("activityId" to 5L, "createrId" to host.uid, "createrUid" to host.uid,
            "creatorNickName" to "Sami", "creatorImgUrl" to "", "creatorGender" to 1, "numSubscribed" to 0, "relatedRoomId" to 0,
            "roomOnline" to 3, "leftSeconds" to 600, "subscribed" to false, "activityStatus" to 3,
            "configInfo" to mapOf("activityType" to 1, "activityStartupTime" to 0, "activityDuration" to 3600, "activityCover" to "",
                "description" to "", "topic" to "Friday Jam", "banner" to "", "notifyFans" to false))
        val activity = Robolectric.buildActivity(PartySquareActivity::class.java).setup().get()

        // The list loads asynchronously, so the test polls the visible texts, then idles the
        // looper before checking emptyControls.
        idleUntil { "Friday Jam" in texts(activity.window.decorView) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))
    }

    @Test
    fun aRouteToTheRunningSquareOpensItsTab() {
        signIn(server)
        val controller = Robolectric.buildActivity(PartySquareActivity::class.java).setup()
        val activity = controller.get()
        // newIntent hands the intent to the already-created activity instead of building a new
        // one; tab id 1 must select pager page 1.
        controller.newIntent(Intent(activity, PartySquareActivity::class.java).putExtra("extra_tab_id", 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_page).currentItem)
    }
}
