/*
 * Checks the home room list's find-me strip: the store is seeded with a friend, a room the friend
 * is in and my follow of that friend, then HomeFragment is hosted in a bare activity. The strip
 * must become visible, a tap on it must open the FindMeFragment sheet, and join on the sheet's
 * first row must start RoomActivity for the friend's room. Fragments are located by walking the
 * whole fragment tree, since the strip's RoomListFragment and the sheet can sit in child fragment
 * managers.
 */
package com.calviren.misu.room.findme

import com.calviren.misu.emptyControls
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.room.binding.FindMeUserItemBinding
import app.room.binding.RefreshListBinding
import app.room.binding.RoomTabsBinding
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.roomlist.RoomListFragment
import com.calviren.misu.room.shown
import com.calviren.misu.signIn
import com.calviren.misu.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Find me (the home room list's strip, /room/find/me): a user I follow who is in a room is listed; joining opens that room. */
@RunWith(RobolectricTestRunner::class)
class FindMeTest : RoomTestBase() {
    /**
     * Depth-first flattening: each fragment comes before the fragments of its own
     * childFragmentManager, so nested fragments at any depth are found, and a manager with no
     * fragments gives an empty list.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun followedUserInARoomIsListedAndJoined() {
        val me = signIn(server)
        val friend = server.store.createUser().uid
        val room = server.store.createRoom(friend).apply { members.add(friend) }
        // Following maps my uid to an ordered map of followed uids to a follow time; here it holds
        // only the friend, followed now.
        server.store.following[me] = linkedMapOf(friend to server.store.now())
        // Granted up front so that checks for these permissions succeed while the room is entered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds HomeFragment synchronously, so its fragment tree exists before the
        // lookups below.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()

        val strip = RoomTabsBinding.bind(shown<RoomListFragment> { fragments(home.supportFragmentManager) }.requireView()).findMeLayout.layout
        idleUntil { strip.visibility == View.VISIBLE } // the followed users in rooms are there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the strip drops taps within 300 ms of the clock's start
        strip.performClick()
        val sheet = shown<FindMeFragment> { fragments(home.supportFragmentManager) }
        val list = RefreshListBinding.bind(sheet.requireView()).recyclerView
        // Rows bind asynchronously, so this waits until position 0 has a view holder.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(sheet.requireView()))
        // The friend is the only followed user in a room, so row 0 is theirs.
        FindMeUserItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).joinTv.performClick()
        var next: Intent? = null
        // nextStartedActivity removes one intent per poll; intents for other activities are
        // dropped until one targets RoomActivity, which is kept in next.
        idleUntil { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == RoomActivity::class.java.name }?.also { next = it } != null }
        // The room to enter travels as a parcelable EnterRoomInfo under extra_enter_room_info, and
        // its roomId must be the friend's room.
        assertEquals(room.roomId, next!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
    }
}
