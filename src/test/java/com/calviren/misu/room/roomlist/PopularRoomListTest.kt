/*
 * Runs PopularRoomListFragment alone in a bare AppCompatActivity against a StandInServer of its
 * own, which is shut down after the test. The test seeds two rooms, one of them with an extra
 * member, and one party-square activity. It then triggers a refresh and checks that the room rows
 * come busiest first and that the party strip's first card shows the activity's topic. Clicking
 * that card's operation button must add the signed-in user to the activity's subscribers on the
 * server.
 */
package com.calviren.misu.room.roomlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.room.banner.RoomListItemData
import app.room.banner.RoomListPartySquareData
import app.room.binding.RoomListBinding2
import com.calviren.misu.idleUntil
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.misu.party.R
import com.calviren.misu.room.roomlist.popular.PopularRoomListFragment
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.party

/** The popular room list, pulled to refresh, shows the rooms the server holds, the busiest first, under the party strip of the party square's activities, whose subscribe button subscribes. */
@RunWith(RobolectricTestRunner::class)
class PopularRoomListTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, which
     * stop shuts down.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun pullToRefreshListsTheServersRoomsAndThePartyStripSubscribes() {
        val me = signIn(server)
        val quiet = server.store.createRoom(server.store.createUser().uid).apply { name = "quiet room" }
        val busy = server.store.createRoom(server.store.createUser().uid).apply {
            name = "busy room"
            // Adding the owner as a member gives this room one more member than the quiet room,
            // which the expected order below puts first.
            members.add(owner)
        }
        val host = server.store.createUser()
        // Activity id 8 is what the strip's partyList and the subscribers map are checked against,
        // and the topic "Friday Jam" is the theme text the strip must show.
        server.store.party.squareActivities += mapOf("activityId" to 8L, "createrId" to host.sid, "createrUid" to host.uid,
            "creatorNickName" to host.name, "creatorImgUrl" to "", "creatorGender" to 1, "relatedRoomId" to 0,
            "roomOnline" to 0, "leftSeconds" to 600, "activityStatus" to 2, "activityCanUpdate" to true,
            "configInfo" to mapOf("activityType" to 1, "activityStartupTime" to 0, "activityDuration" to 2, "activityCover" to "cover.png",
                "description" to "Bring a song", "topic" to "Friday Jam", "banner" to "", "notifyFans" to false))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PopularRoomListFragment()
        // commitNow runs the transaction synchronously, so the fragment's view exists once the
        // looper is drained.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // autoRefresh starts the pull-to-refresh as if it were pulled. The fetched items reach the
        // adapter later, hence the waits below.
        RoomListBinding2.bind(fragment.requireView()).refreshLayout.autoRefresh()
        val list = RoomListBinding2.bind(fragment.requireView()).roomList
        // This is a lambda, so each call reads the adapter's current items. Only RoomListItemData
        // rows count, which leaves out the party strip.
        val rooms = { (list.adapter as MultiTypeAdapter).items.filterIsInstance<RoomListItemData>() }
        idleUntil { rooms().size == 2 }
        assertEquals(listOf(busy.roomId, quiet.roomId), rooms().map { it.roomInfo.roomId })
        assertEquals(listOf("busy room", "quiet room"), rooms().map { it.roomInfo.name })

        // the party strip heads the list with the published party; its subscribe button subscribes
        var button: View? = null
        idleUntil {
            // The list is measured and laid out at a fixed 1080×3000 on each try, so rows that
            // arrived since the last try get holders; findViewHolderForAdapterPosition finds only
            // laid-out holders.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 3000)
            val strip = list.findViewHolderForAdapterPosition(0)?.itemView
            // The button is captured as a side effect of each try, while the condition is the
            // theme text, so the button kept comes from the try on which the text matched.
            button = strip?.findViewById<RecyclerView>(R.id.rv_party)?.getChildAt(0)?.findViewById(R.id.btn_operation)
            strip?.findViewById<TextView>(R.id.tv_party_theme)?.text?.toString() == "Friday Jam"
        }
        // Position 0 is cast to RoomListPartySquareData, so any other kind of first row fails with
        // a ClassCastException.
        assertEquals(listOf(8L), ((list.adapter as MultiTypeAdapter).items[0] as RoomListPartySquareData).partyList.map { it.activityId })
        button!!.performClick()
        // subscribers[8L] can be absent before the click, and orEmpty turns that null into an
        // empty collection.
        idleUntil { me in server.store.party.subscribers[8L].orEmpty() }
    }
}
