package com.calviren.misu.message.sessiondetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.emptyControls
import com.calviren.misu.gift.GiftPanelFragment
import com.calviren.misu.gift.SendGiftPanelFragment
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.gift.manager.getGiftManager
import com.calviren.misu.gift.viewmodel.GiftViewModel
import com.calviren.misu.idleUntil
import com.calviren.misu.message.R
import com.calviren.misu.message.manager.messageManager
import com.calviren.misu.profile.family.FamilyViewModel
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.share.RoomShareViewModel
import com.calviren.misu.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.calviren.misu.signIn
import com.calviren.misu.signInConnected
import com.calviren.misu.room.homeScreen
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.message.datasource.MessageDatabase
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Family
import server.Gift
import server.GiftTab
import server.Goods
import server.Owned
import server.StandInServer
import server.party

/** Cards in a one-to-one chat: a family invitation accepted from its card (one that can no longer be joined says why), a gift's card, a gift sent from the chat's gift button, a shared room's card opening the room, the peer's bubble. */
@RunWith(RobolectricTestRunner::class)
class ChatCardsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started server with the
     * app pointed at it.
     */
    private val server = StandInServer().start().pointApp()

    /**
     * openChat fills this list; a controller left out of it would not be destroyed in stop().
     */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<SessionDetailActivity>>()

    @After
    fun stop() {
        screens.forEach { it.destroy() } // their view models stop listening to the process-wide session list
        // This comes after the destroys, so no screen is still talking to the server when it
        // stops.
        server.shutdown()
    }

    /** The chat with [peer] on screen; returns the activity and a lookup of the row holding a view of an id. */
    private fun openChat(peer: Long): Pair<SessionDetailActivity, (Int) -> View?> {
        // the process-wide chat database holds earlier tests' chats, under the same ids the server gives again
        await { MessageDatabase.instance.clearAllTables() }
        // The sync runs after the clear, so the chat opens on freshly synced messages only.
        await { messageManager.syncMessages(true) } // as the message list does before a chat opens
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, SessionDetailActivity::class.java).putExtra("extra_to_uid", peer)
        // setup() takes the activity through create, start and resume, so its views exist before
        // the lookup runs.
        val screen = Robolectric.buildActivity(SessionDetailActivity::class.java, intent).setup().also { screens.add(it) }.get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_message_list)
        // The lookup returns the first row holding a view of that id, or null while no such row is
        // bound yet.
        return screen to { id ->
            list.measure(0, 0)
            // Measuring and laying out on every lookup binds rows that arrived since the last
            // call; without a layout the list has no children to search.
            list.layout(0, 0, 1000, 2000)
            (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById(id) }
        }
    }

    @Test
    fun aFamilyInvitationAcceptedFromItsCardJoinsTheFamily() {
        val owner = server.store.createUser().uid
        val me = server.store.createUser().uid
        val family = Family(server.store.nextId(), owner).apply { members.add(owner); name = "Crew" }
        server.store.party.families[family.id] = family
        signIn(server, owner)
        // Signed in as the owner, this call leaves the invitation that the chat with the owner
        // then shows; it is awaited before switching users.
        await(FamilyViewModel().observeFamilyEvent(me))

        signIn(server, me)
        val (_, row) = openChat(owner)
        idleUntil { row(R.id.btn_accept) != null }
        // The !! relies on the wait just above having seen the button.
        row(R.id.btn_accept)!!.performClick()

        // Membership is read from the family in the server's store, not from the screen.
        idleUntil { me in family.members }
    }

    @Test
    fun aFamilyInvitationOneCanNoLongerJoinSaysSo() {
        val owner = server.store.createUser().uid
        val me = server.store.createUser().uid
        val family = Family(server.store.nextId(), owner).apply { members.add(owner) }
        server.store.party.families[family.id] = family
        signIn(server, owner)
        await(FamilyViewModel().observeFamilyEvent(me))
        Family(server.store.nextId(), me).apply { members.add(me); server.store.party.families[id] = this } // meanwhile I founded another

        signIn(server, me)
        val (_, row) = openChat(owner)
        idleUntil { row(R.id.btn_accept) != null }
        row(R.id.btn_accept)!!.performClick()

        // The check passes only when the latest toast's view is a TextView reading exactly this
        // text; a toast with any other view counts as not yet shown.
        idleUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() == "already in a family" }
    }

    @Test
    fun aGiftSentFromAProfileShowsAsAGiftCard() {
        val sender = server.store.createUser().uid
        val me = server.store.createUser().uid
        // The sender has 100 coins, against a rose priced at 30.
        server.store.coins[sender] = 100
        server.store.gifts[5] = Gift(5, "rose", price = 30)
        signIn(server, sender)
        val wallet = WalletViewModel()
        wallet.getMyCurrencyList()
        // The wallet's currency list is loaded and awaited before the gift is sent.
        await(wallet.userCurrencyLiveData)
        // Any result other than Success fails the cast, and with it the test.
        val gift = (await { getGiftManager().getGiftInfo(5) } as Result2.Success).data
        val gifts = GiftViewModel()
        // Two roses go to me from the profile scene, which is why the card later reads "x 2 ".
        gifts.sendGift(setOf(me), gift, 2, GiftSendScene.USER_PROFILE.scene, false, 0)
        // getGiftPairs is awaited, and its first part must be Success before the test switches to
        // me.
        assertTrue(await(gifts.getGiftPairs()).first is Result2.Success)

        signIn(server, me)
        val (_, row) = openChat(sender)
        // The expected count text keeps its trailing space.
        idleUntil { (row(R.id.tv_gift_count) as? TextView)?.text?.toString() == "x 2 " }
    }

    @Test
    fun aGiftSentFromTheChatsGiftButtonReachesThePeer() {
        val peer = server.store.createUser().uid
        val me = server.store.createUser().uid
        server.store.coins[me] = 100
        // This is the same rose as in the profile test, now with a tab; the 100 coins belong to
        // me, the sender here.
        server.store.gifts[5] = Gift(5, "rose", price = 30, tab = GiftTab(1, "hot", 0))
        signIn(server, me)
        val (screen, _) = openChat(peer)
        screen.findViewById<View>(R.id.iv_gift).performClick()
        // Running the click's posted work attaches the gift panel fragment.
        shadowOf(Looper.getMainLooper()).idle()
        // The panels nest three deep: the room gift panel, its send panel, then the gift list.
        // Each single() fails if it finds none or several.
        val outer = screen.supportFragmentManager.fragments.filterIsInstance<RoomGiftPanelFragment>().single()
        val panel = outer.childFragmentManager.fragments.filterIsInstance<SendGiftPanelFragment>().single()
        val gifts = panel.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        // This waits until the gift list has loaded and selected gift 5.
        idleUntil { gifts.getSelectedGift()?.id == 5L }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(outer.requireView())) // the receiver's row too
        panel.requireView().findViewById<View>(R.id.send_btn).performClick()

        // the server fills the wall, then puts the gift's card in the chat
        idleUntil { server.store.conversations[server.store.sessionId(me, peer)]?.any { "\"type\":5" in it.body } == true }
        // The peer's wall counts one of gift 5, and 100 − 30 leaves the 70 coins checked next, so
        // the button sent a single rose.
        assertEquals(mapOf(5L to 1), server.store.giftWall[peer])
        assertEquals(70L, server.store.coins[me])
    }

    @Test
    fun theChatAsksForThePeersBubble() {
        val peer = server.store.createUser().uid
        server.store.goods[7] = Goods(7, StoreGoodType.TEXT_BUBBLE.type, 10, 3600, url = "http://${server.address}/bubble.png")
        // The bubble is owned for another hour (3,600,000 ms) and marked in use.
        server.store.owned[peer] = linkedMapOf(7L to Owned(7, server.store.now() + 3_600_000, using = true))
        // This sign-in names no uid.
        signIn(server)

        val (screen, _) = openChat(peer)
        // A ViewModelProvider on the activity returns the activity's own SessionDetailViewModel,
        // so this reads what the screen itself asked for.
        val bubble = await(ViewModelProvider(screen)[SessionDetailViewModel::class.java].resultLiveData) as Result2.Success
        // The result pairs the peer's uid with the url of its bubble.
        assertEquals(peer to "http://${server.address}/bubble.png", bubble.data)
    }

    @Test
    fun aSharedRoomsCardOpensTheRoom() {
        val owner = server.store.createUser().uid
        val me = server.store.createUser().uid
        val room = server.store.createRoom(owner).apply { name = "Lounge"; members.add(owner) } // its owner is in it, sharing it
        signIn(server, owner)
        // doShare's result is awaited and must be true before the test switches to me.
        assertTrue(await(RoomShareViewModel().doShare(room.roomId, listOf(me))))

        signInConnected(server, me)
        homeScreen() // the room's entry asks for its permissions
        val (screen, row) = openChat(owner)
        idleUntil { row(R.id.room_name_tv) != null }
        val list = screen.findViewById<RecyclerView>(R.id.rv_message_list)
        // This finds the same row again as a view, so the click can target a view inside it.
        val card = (0 until list.childCount).map(list::getChildAt).first { it.findViewById<View>(R.id.room_name_tv) != null }
        card.findViewById<View>(R.id.layout_msg_content).performClick() // the room card's, not the owner's profile card above it

        var started: Intent? = null
        // nextStartedActivity hands out each started intent only once, so the first non-null one
        // is kept in started for the checks below.
        idleUntil { shadowOf(screen).nextStartedActivity?.also { started = it } != null } // after the entry joined the room
        assertEquals(RoomActivity::class.java.name, started!!.component?.className)
        // The room travels in the intent as an EnterRoomInfo parcelable.
        assertEquals(room.roomId, started!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
        // This leaves the room the card's entry joined before the test ends.
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
    }
}
