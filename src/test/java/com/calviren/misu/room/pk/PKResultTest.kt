package com.calviren.misu.room.pk

import androidx.lifecycle.ViewModelProvider
import app.room.binding.RoomPkBattleBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.pk.invite.PKInviteViewModel
import com.calviren.misu.room.pk.result.PKResultDialog
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A PK's result (PKResultDialog, as RoomPKComp opens it on the server's push when the PK's time runs out). */
@RunWith(RobolectricTestRunner::class)
class PKResultTest : RoomTestBase() {
    @Test
    fun theRoomWithMoreGiftsWinsWhenThePkEnds() {
        val store = server.store
        val room = store.createRoom(signInConnected(server)).apply { name = "Ours" }
        val other = store.createRoom(store.createUser().uid)
        // the other room invited this one to a two-second PK; this room's host accepts
        synchronized(store) { store.pkInvites[room.roomId] = linkedMapOf(other.roomId to (2 to store.now() / 1000 + 180)) }
        val screen = openRoom(room.roomId)
        val invites = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(PKInviteViewModel::class.java)
        await(invites.acceptInvitation(other.roomId, 2))

        val gifter = store.createUser().apply { name = "Lina" }.uid
        synchronized(store) {
            store.diamondRecords[room.owner] = arrayListOf(mapOf<String, Any>("amount" to 70, "roomId" to room.roomId, "ts" to store.now(), "source" to gifter))
        }
        val fragments = screen.get().supportFragmentManager
        idleUntil { fragments.fragments.any { it is PKResultDialog && it.view != null } }
        val result = RoomPkBattleBinding.bind(fragments.fragments.first { it is PKResultDialog }.requireView())
        assertEquals("Pk result win Ours", result.leaderboardText.text.toString())
        assertEquals("Lina", result.oneGifterBinding.userName.text.toString())
        screen.destroy()
    }
}
