/*
 * Tests the owner's member card, RoomMemberInfoFragment, shown over an open room for a guest.
 * Small helpers show the card for a uid, pick an item from its more popup and answer its
 * confirmation dialogs, so each test is a series of taps followed by a wait on the server store's
 * room, seats or follows, on a started intent, or on the card's views. Tests that seat the guest
 * write the seat into the store and raise micVersion, then wait for the client's seat manager to
 * place the guest before opening the card.
 */
package com.calviren.misu.room.member

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import app.common.ui.binding.ConfirmDialogBinding
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.misu.message.sessiondetail.SessionDetailActivity
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.room.shown
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import app.result.Result2
import com.calviren.misu.await
import profile.module.ProfileModule
import org.junit.Test
import server.Room
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.calviren.misu.emptyControls

/** The owner's member card for a guest in the room: follow, chat, gift, mute and unmute their seat, take them off it, make an admin or a host through the "more" menu, kick, block, report. */
@RunWith(RobolectricTestRunner::class)
class MemberCardTest : RoomTestBase() {
    /** Taps [item] in the card's "more" menu, once the card offers it (the menu follows the roles as they load). */
    private fun moreMenu(card: RoomMemberInfoFragment, item: String) {
        var list: ListView? = null
        var position = -1
        // Each poll reopens the popup, since the items follow roles that load later; a popup
        // without the item is dismissed before the next try so popups do not pile up.
        idleUntil {
            card.requireView().findViewById<View>(R.id.more_iv).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            // Depth-first search of the popup's view tree for the first ListView; a plain view
            // that is not a ListView gives null.
            fun find(v: View): ListView? = v as? ListView ?: (v as? android.view.ViewGroup)?.let { g ->
                (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            list = find(popup.contentView)!!
            // Items are matched by equality, so item must be the exact label, such as the resolved
            // string resource; a miss leaves position at -1.
            position = (0 until list!!.adapter.count).firstOrNull { list!!.adapter.getItem(it) == item } ?: -1
            if (position < 0) popup.dismiss()
            position >= 0
        }
        // A fresh row view is made for the position, and the position doubles as the id, so the
        // list's item click listener runs as for a tap.
        list!!.performItemClick(list!!.adapter.getView(position, null, list), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The card of [uid] in [screen], once its member is loaded. */
    private fun card(screen: RoomActivity, uid: Long): RoomMemberInfoFragment {
        // The member's uid goes in as the extra_uid argument, and the card is shown in the room
        // screen's fragment manager.
        val card = RoomMemberInfoFragment().apply { arguments = Bundle().apply { putLong("extra_uid", uid) } }
        card.show(screen.supportFragmentManager)
        idleUntil { card.view != null }
        return card
    }

    /** Answers the card's confirmation [tag] with its action, which the dialog's cancel button runs. */
    private fun confirm(card: RoomMemberInfoFragment, tag: String) {
        var dialog: CommonDialog? = null
        // The card shows the confirmation in its child fragment manager under tag; polling ends
        // once that dialog has a view.
        idleUntil { dialog = card.childFragmentManager.findFragmentByTag(tag) as? CommonDialog; dialog?.view != null }
        ConfirmDialogBinding.bind(dialog!!.requireView()).cancelButton.performClick()
    }

    /** The signed-in owner's room, with one guest in it. */
    private fun roomWithAGuest(): Triple<Long, Long, Room> {
        val me = signInConnected(server)
        val guest = server.store.createUser().uid
        // The signed-in user owns the room; the guest is only added to its members and holds no
        // seat.
        return Triple(me, guest, server.store.createRoom(me).apply { members.add(guest) })
    }

    @Test
    fun theOwnerMakesAGuestAHostKicksAnotherAndBlocksAThird() {
        val me = signInConnected(server)
        val (host, kicked, blocked) = List(3) { server.store.createUser().uid }
        val room = server.store.createRoom(me).apply { members.addAll(listOf(host, kicked, blocked)) }
        val screen = openRoom(room.roomId)
        shadowOf(Looper.getMainLooper()).idle()
        // With the looper drained, the room screen must have no empty controls.
        assertEquals(emptyList<String>(), emptyControls(screen.get().window.decorView))

        // Setting a host asks no confirmation, so the wait is only on the store's hostIds.
        card(screen.get(), host).let { moreMenu(it, it.getString(R.string.room_set_host)) }
        idleUntil { host in room.hostIds }

        // Kick and block each ask for confirmation under their own dialog tag, and both must also
        // remove the user from the room's members.
        card(screen.get(), kicked).let { moreMenu(it, it.getString(com.calviren.misu.R.string.common_kickout)); confirm(it, "KickOutDialog") }
        idleUntil { kicked in room.kicked && kicked !in room.members }

        card(screen.get(), blocked).let { moreMenu(it, it.getString(com.calviren.misu.R.string.common_block)); confirm(it, "BlockDialog") }
        idleUntil { blocked in room.blacklist && blocked !in room.members }
        screen.destroy()
    }

    @Test
    fun theCardsChatOpensTheChatWithTheMemberAndItsGiftThePanelForThem() {
        val (me, guest, room) = roomWithAGuest()
        val screen = openRoom(room.roomId)

        // Chat must start SessionDetailActivity carrying the guest's uid as extra_to_uid; 0 is
        // read if the extra is missing.
        card(screen.get(), guest).requireView().findViewById<View>(R.id.chat_fl).performClick()
        var chat: android.content.Intent? = null
        idleUntil { shadowOf(screen.get()).nextStartedActivity?.also { chat = it } != null }
        assertEquals(SessionDetailActivity::class.java.name, chat!!.component?.className)
        assertEquals(guest, chat!!.getLongExtra("extra_to_uid", 0))

        // The gift button must show RoomGiftPanelFragment in the room screen with the guest's uid
        // as its extra_uid argument.
        card(screen.get(), guest).requireView().findViewById<View>(R.id.gift_iv).performClick()
        val panel = shown<RoomGiftPanelFragment> { screen.get().supportFragmentManager.fragments }
        assertEquals(guest, panel.requireArguments().getLong("extra_uid"))
        screen.destroy()
    }

    @Test
    fun theOwnerFollowsAGuestMakesThemAnAdminAndReportsThem() {
        val (me, guest, room) = roomWithAGuest()
        val screen = openRoom(room.roomId)

        val card = card(screen.get(), guest)
        card.requireView().findViewById<View>(R.id.follow_cl).performClick()
        // The same card stays open and is reused for the more menu below.
        idleUntil { server.store.isFollowing(me, guest) }

        moreMenu(card, card.getString(R.string.room_set_admin))
        idleUntil { guest in room.adminIds }

        moreMenu(card, card.getString(com.calviren.misu.R.string.common_report))
        // The report item shows a fragment in the card's child manager, recognised here by its
        // simple class name.
        idleUntil { card.childFragmentManager.fragments.isNotEmpty() }
        assertNotNull(card.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "SelectReportReasonFragment" })
        screen.destroy()
    }

    @Test
    fun aVipGuestsCardOpensThoughTheOperatorSetNoConfigForTheirVipLevel() {
        val (me, guest, room) = roomWithAGuest()
        server.store.user(guest).vipLevel = 1 // server.store.vipConfigs holds none for it
        val screen = openRoom(room.roomId)

        card(screen.get(), guest) // asks the frame of the guest's VIP level
        // The decor detail for level 1 must fail, as the store has no config for it, while the
        // card above still opened.
        assertTrue(await(ProfileModule.getAlbumViewModel(screen.get())!!.getDecorDetail(1)) is Result2.Failure)
        screen.destroy()
    }

    @Test
    fun theOwnerMutesAndUnmutesASeatedGuestAndTakesThemOffTheMic() {
        val (me, guest, room) = roomWithAGuest()
        // getValue throws if the room has no seat at MIC_2's index; the seat object is kept so
        // later checks read its status and uid.
        val seat = room.seats.getValue(MicIndex.MIC_2.index).apply { uid = guest }
        room.micVersion++
        val screen = openRoom(room.roomId)
        // The card is opened only once the client's seat manager places the guest on MIC_2.
        idleUntil { roomService.getMicSeatManager().getMicIndexOf(guest) == MicIndex.MIC_2 }

        val card = card(screen.get(), guest)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(card.requireView()))
        card.requireView().findViewById<View>(R.id.mute_fl).performClick()
        // The first tap must set the seat's status to 1 and the icon to the muted drawable; the
        // second sets status back to 0.
        idleUntil { seat.status == 1 && shadowOf(card.requireView().findViewById<ImageView>(R.id.mute_iv).drawable).createdFromResId == R.drawable.icon_ic_mute_wired }
        card.requireView().findViewById<View>(R.id.mute_fl).performClick()
        idleUntil { seat.status == 0 }

        card.requireView().findViewById<View>(R.id.seat_fl).performClick()
        // Taking the guest off the mic leaves the seat's uid at 0.
        idleUntil { seat.uid == 0L }
        screen.destroy()
    }

    @Test
    fun aGuestMadeAnAdminWhileTheCardIsOpenGetsTheMuteButtonForASeatedGuest() {
        val me = signInConnected(server)
        val guest = server.store.createUser().uid
        // The room belongs to another fresh user, so the signed-in user starts with no role in it.
        val room = server.store.createRoom(server.store.createUser().uid).apply { members.add(guest) }
        room.seats.getValue(MicIndex.MIC_2.index).uid = guest
        room.micVersion++
        val screen = openRoom(room.roomId)
        idleUntil { roomService.getMicSeatManager().getMicIndexOf(guest) == MicIndex.MIC_2 }

        val card = card(screen.get(), guest)
        shadowOf(Looper.getMainLooper()).idle()
        // Without a role the mute control is hidden.
        assertEquals(View.GONE, card.requireView().findViewById<View>(R.id.mute_fl).visibility)
        // the owner makes me an admin: the room's info update carries the new admin list
        room.adminIds.add(me)
        // The push repeats the listed room fields from the store, with adminIds now including me.
        server.socket.pushRoom(room, "ROOM_INFO_NOTIFY", mapOf(
            "roomId" to room.roomId, "name" to room.name, "picurl" to room.picurl, "notice" to room.notice,
            "password" to room.password, "type" to room.type, "scene" to room.scene, "adminIds" to room.adminIds.toList(),
            "hostIds" to room.hostIds.toList(), "micStatus" to room.micStatus, "coins" to room.coins,
        ))
        // The mute control must appear while the card stays open, with no new card shown.
        idleUntil { card.requireView().findViewById<View>(R.id.mute_fl).visibility == View.VISIBLE }
        screen.destroy()
    }
}
