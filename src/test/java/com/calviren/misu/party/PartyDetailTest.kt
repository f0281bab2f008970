/*
 * Tests the party detail screen for party 8, seen by a viewer and by its creator. publish puts the
 * party into the server's square list with the given user as creator. open starts the detail
 * activity for id 8 and forces the list to lay out until the theme row shows "Friday Jam". The
 * viewer test subscribes and opens the share sheet. The creator test confirms the close dialog and
 * checks that the server marks the party closed and has no subscribers.
 */
package com.calviren.misu.party

import android.os.Looper
import com.calviren.misu.emptyControls
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.util.PhoneUtil
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.misu.idleUntil
import com.calviren.misu.party.detail.PartyDetailActivity
import com.calviren.misu.share.ui.BottomShareDialog
import com.calviren.misu.signIn
import com.calviren.misu.signUpByPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import server.User
import server.party

/** A party's detail (/party/party_detail): one subscribes to it and shares it; its creator, who cannot subscribe, closes it. */
@RunWith(RobolectricTestRunner::class)
class PartyDetailTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    private fun publish(host: User) {
        // The party is published with activityStatus 2, and closing it must change that to 4. Its
        // topic "Friday Jam" is what open waits for.
        server.store.party.squareActivities += mapOf("activityId" to 8L, "createrId" to host.sid, "createrUid" to host.uid,
            "creatorNickName" to host.name, "creatorImgUrl" to "", "creatorGender" to 1, "relatedRoomId" to 0,
            "roomOnline" to 0, "leftSeconds" to 600, "activityStatus" to 2, "activityCanUpdate" to true,
            "configInfo" to mapOf("activityType" to 1, "activityStartupTime" to 0, "activityDuration" to 2, "activityCover" to "cover.png",
                "description" to "Bring a song", "topic" to "Friday Jam", "banner" to "", "notifyFans" to false))
    }

    private fun open(): PartyDetailActivity {
        // The extra_activity_id of 8 matches the activityId given in publish.
        val activity = Robolectric.buildActivity(PartyDetailActivity::class.java,
            Intent().putExtra("extra_activity_id", 8L)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_detail)
        // The list lays no rows out on its own, so every poll measures it unspecified at 0, 0 and
        // lays it out in a 1000 by 3000 box until the theme row exists and reads "Friday Jam".
        idleUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 3000)
            activity.findViewById<TextView>(R.id.tv_party_theme)?.text?.toString() == "Friday Jam"
        }
        return activity
    }

    @Test
    fun iSubscribeToAPartyAndShareIt() {
        // The creator is a different user, so the signed-in user opens the party as a viewer.
        publish(server.store.createUser().apply { name = "Sami" })
        val me = signIn(server)
        val activity = open()

        // Pending work is drained so the empty-controls check sees the finished screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))
        activity.findViewById<View>(R.id.btn_operation).performClick()
        // The subscription is recorded on the server under party 8 for this user.
        idleUntil { me in server.store.party.subscribers[8L].orEmpty() }

        activity.findViewById<View>(R.id.btn_share).performClick()
        // The share tap adds a BottomShareDialog to the activity's fragments.
        idleUntil { activity.supportFragmentManager.fragments.any { it is BottomShareDialog } }
    }

    @Test
    fun theCreatorClosesTheParty() {
        // signed in through the login manager, which keeps the short id the party's creator is told by
        val me = signUpByPhone(server, PhoneUtil.addCountryCode("2015550191", "US"))
        // Publishing with this user's own record makes the signed-in user the party's creator.
        publish(server.store.user(me))
        val activity = open()
        // The close area is shown only to the creator.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.close_cl).visibility)
        // the creator cannot subscribe to their own party
        activity.findViewById<View>(R.id.btn_operation).performClick()

        activity.findViewById<View>(R.id.btn_close).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is CommonDialog } }
        // The dialog's positive callback is invoked directly rather than by tapping its button.
        activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single().onPositive!!.invoke()

        idleUntil { activity.isFinishing }
        // After the close is confirmed, the status on the server has changed from the published 2
        // to 4.
        assertEquals(4, server.store.party.squareActivities.single()["activityStatus"])
        // Empty subscribers also show that the creator's earlier tap on btn_operation added no
        // subscription.
        assertEquals(emptySet<Long>(), server.store.party.subscribers[8L].orEmpty())
    }
}
