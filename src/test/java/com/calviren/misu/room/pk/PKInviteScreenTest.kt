/*
 * Checks that the PK invite screen lists only rooms that have members, with each room's member
 * count. Two rooms are stored: one with its host as a member and one with nobody in it.
 * PKInviteActivity's list must settle at a single row, showing the first room's name and a count
 * of 1.
 */
package com.calviren.misu.room.pk

import androidx.recyclerview.widget.RecyclerView
import app.room.binding.PkInviteItemBinding
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.pk.invite.PKInviteActivity
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer
import com.calviren.misu.emptyControls
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The PK invite screen lists the rooms someone is in, with their member counts. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PKInviteScreenTest {
    /**
     * The test runs its own server instead of using RoomTestBase; pointApp aims the app at that
     * server.
     */
    private val server = StandInServer().start().pointApp()

    /**
     * Shuts down the server after each test.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun inviteScreenListsOpenRooms() {
        // Under LazyApplication ON, the application is created on first access, so it is loaded
        // here before signIn uses it.
        RuntimeEnvironment.getApplication()
        signIn(server)
        val host = server.store.createUser().uid
        // The host is added to members, which gives this room a member count of 1.
        server.store.createRoom(host).apply { name = "Night owls"; members.add(host) }
        // An empty room that must not be listed.
        server.store.createRoom(server.store.createUser().uid) // nobody in it

        val activity = Robolectric.buildActivity(PKInviteActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // One row means the empty room was left out.
        idleUntil { list.childCount == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.findViewById(android.R.id.content)))
        val row = PkInviteItemBinding.bind(list.getChildAt(0))
        assertEquals("Night owls", row.nameText.text.toString())
        // The member count is shown as text.
        assertEquals("1", row.memberText.text.toString())
    }
}
