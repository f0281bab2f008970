/*
 * Checks that a room's host can accept a PK invitation pushed to the room. The host joins their
 * room, and RoomPKCompViewModel starts listening for invitations. Under the store's lock, an
 * invitation from another room is stored and pushed over the socket. Once the view model holds it,
 * the dialog at /room/pk/invitation is opened with that list. Tapping the first row's pk text must
 * record the PK between the two rooms in the store.
 */
package com.calviren.misu.room.pk

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.result.Result2
import app.room.binding.MinimizedListBinding
import app.room.binding.PkInvitationItemBinding
import app.room.factory.RoomViewModelFactory
import app.room.model.JoinRoomRequest
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.RoomModeCalls
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The PK invitations a room holds (/room/pk/invitation, as RoomPKComp opens it): the host accepts one. */
@RunWith(RobolectricTestRunner::class)
class PKInvitationTest : RoomTestBase() {
    @Test
    fun theHostAcceptsAnInvitationPushedToTheRoom() {
        val store = server.store
        // The signed-in user owns and hosts this room.
        val room = store.createRoom(signInConnected(server))
        // The inviting room belongs to a different user.
        val other = store.createRoom(store.createUser().uid)
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val pk = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(RoomPKCompViewModel::class.java)
        // The listener is registered before the push, so the notification is not missed.
        pk.registerPkInviteListener()

        // the other room's host invites this room to a five-minute PK
        synchronized(store) {
            // pkInvites maps the invited room to the inviting rooms, each with a pair. Its first
            // value, 300, is the duration passed on accepting; its second is 180 added to
            // store.now() / 1000.
            store.pkInvites[room.roomId] = linkedMapOf(other.roomId to (300 to store.now() / 1000 + 180))
            // Pushes ROOM_INVITATION_NOTIFY to the room, carrying the invitations RoomModeCalls
            // builds from the store.
            server.socket.pushRoom(room, "ROOM_INVITATION_NOTIFY", RoomModeCalls.invitations(store, room))
        }
        idleUntil { pk.inviteLiveData.value != null }
        // The dialog is built by its route, the same way RoomPKComp opens it. The !! fails the
        // test if nothing is registered at that route.
        val dialog = Router.newTarget<BaseDialogFragment>("/room/pk/invitation")!!
        // The dialog takes its list from the "extra_invite_list" argument, so the view model's
        // value is passed on as a parcelable.
        dialog.arguments = Bundle().apply { putParcelable("extra_invite_list", pk.inviteLiveData.value) }
        dialog.show(screen.get().supportFragmentManager)
        // Waits until the dialog's list has laid out its first row.
        idleUntil { dialog.view?.let { MinimizedListBinding.bind(it).recyclerView.findViewHolderForAdapterPosition(0) } != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog.requireView()))

        val item = MinimizedListBinding.bind(dialog.requireView()).recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // Tapping the first row's pk text accepts that invitation.
        PkInvitationItemBinding.bind(item).pkText.performClick()
        // The store is read under the same lock it was written under; the room's PK partner must
        // be the inviting room.
        idleUntil { synchronized(store) { store.pks[room.roomId] } == other.roomId }
        screen.destroy()
    }
}
