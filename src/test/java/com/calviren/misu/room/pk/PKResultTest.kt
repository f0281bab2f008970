package com.calviren.misu.room.pk

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.room.binding.PkDragBinding
import app.room.binding.RoomPkBattleBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.pk.invite.PKInviteViewModel
import com.calviren.misu.room.pk.result.PKResultDialog
import com.calviren.misu.room.sendInRoom
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Gift
import com.calviren.misu.emptyControls
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** A PK's live scores (RoomPKComp, from the gifts sent in each room, also on a screen opened mid-PK) and its result (PKResultDialog, as RoomPKComp opens it on the server's push when the PK's time runs out). */
@RunWith(RobolectricTestRunner::class)
class PKResultTest : RoomTestBase() {
    @Test
    fun theRoomWithMoreGiftsWinsWhenThePkEnds() {
        val store = server.store
        val me = signInConnected(server)
        val room = store.createRoom(me).apply { name = "Ours" }
        val other = store.createRoom(store.createUser().uid)
        store.user(me).name = "Lina"
        store.coins[me] = 100
        store.gifts[5] = Gift(5, "rose", price = 35)
        // the other room invited this one to a six-second PK; this room's host accepts
        synchronized(store) { store.pkInvites[room.roomId] = linkedMapOf(other.roomId to (6 to store.now() / 1000 + 180)) }
        var screen = openRoom(room.roomId)
        val invites = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(PKInviteViewModel::class.java)
        await(invites.acceptInvitation(other.roomId, 6))
        // the other room is red and this one blue
        idleUntil { scores(screen.get()) == ("0" to "0") }
        assertEquals(View.VISIBLE, screen.get().findViewById<View>(R.id.room_pk).visibility)

        sendInRoom(5, 2, store.createUser().uid)
        idleUntil { scores(screen.get()) == ("0" to "70") }
        // the room's screen opened again mid-PK (as a member entering it) shows the scores so far
        screen.destroy()
        screen = openRoom(room.roomId)
        idleUntil { scores(screen.get()) == ("0" to "70") }

        val fragments = screen.get().supportFragmentManager
        idleUntil { fragments.fragments.any { it is PKResultDialog && it.view != null } }
        val result = RoomPkBattleBinding.bind(fragments.fragments.first { it is PKResultDialog }.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(result.root))
        assertEquals("Pk result win Ours", result.leaderboardText.text.toString())
        assertEquals("Lina", result.oneGifterBinding.userName.text.toString())
        screen.destroy()
    }

    /** The red and the blue room's scores on the PK's score bar. */
    private fun scores(screen: RoomActivity) = PkDragBinding.bind(screen.findViewById(R.id.room_pk)).pkProgressView
        .let { it.teamAScoreTv.text.toString() to it.teamBScoreTv.text.toString() }
}
