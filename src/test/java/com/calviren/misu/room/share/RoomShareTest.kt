package com.calviren.misu.room.share

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.openRoom
import com.calviren.misu.share.ui.BottomShareDialog
import com.calviren.misu.signInConnected
import profile.module.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The room's share button offers the in-app channel, which opens /room_share; a followed user picked there is sent the room. */
@RunWith(RobolectricTestRunner::class)
class RoomShareTest : RoomTestBase() {
    @Test
    fun aFollowedUserPickedInTheAppIsSentTheRoom() {
        val me = signInConnected(server)
        val friend = server.store.createUser().uid
        server.store.following.getOrPut(me) { LinkedHashMap() }[friend] = server.store.now()
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, true) } as Result2.Success).data) // as the login leaves it
        val room = server.store.createRoom(me).apply { picurl = "http://media.example/cover.png" }
        val screen = openRoom(room.roomId)

        screen.get().findViewById<View>(R.id.share_btn).performClick()
        var sheet: BottomShareDialog? = null
        idleUntil {
            sheet = screen.get().supportFragmentManager.fragments.filterIsInstance<BottomShareDialog>().firstOrNull()
            sheet?.view?.findViewById<RecyclerView>(R.id.rv_items)?.findViewHolderForAdapterPosition(0) != null
        }
        sheet!!.requireView().findViewById<RecyclerView>(R.id.rv_items).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        var next: android.content.Intent? = null
        idleUntil { shadowOf(screen.get()).nextStartedActivity?.also { next = it } != null }
        val share = Robolectric.buildActivity(RoomShareActivity::class.java, next).setup().get()
        share.findViewById<ViewPager2>(R.id.vp_content).setCurrentItem(1, false)
        var row: View? = null
        idleUntil {
            val pages = share.supportFragmentManager.fragments.filterIsInstance<com.calviren.misu.room.share.follow.RoomShareFollowingFragment>()
            row = pages.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
            row != null
        }
        row!!.performClick()
        idleUntil { share.findViewById<View>(R.id.share_tv).isEnabled }
        share.findViewById<View>(R.id.share_tv).performClick()
        idleUntil { share.isFinishing }
        val card = server.store.conversations[server.store.sessionId(me, friend)]!!.single()
        assertEquals(listOf(me), room.sharedBy)
        assertEquals(me to room.roomId, card.sender to com.google.gson.JsonParser.parseString(card.body).asJsonObject["invitationId"].asLong)
        screen.destroy()
    }
}
