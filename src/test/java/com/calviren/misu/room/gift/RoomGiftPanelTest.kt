package com.calviren.misu.room.gift

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network2.ResultRepository
import app.result.Result2
import chat.message.content.BagGiftMessage
import chat.message.content.ChatMessage
import chat.message.content.GiftMessage
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.OperateBox
import com.calviren.misu.gift.GiftPanelFragment
import com.calviren.misu.App
import com.calviren.misu.bag.manager.bagManager
import com.calviren.misu.gift.SendGiftPanelFragment
import com.calviren.misu.gift.manager.giftManagerLazy
import com.calviren.misu.globalheadline.fragment.GlobalHeadlineFragment
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.chat.ChatMessageFragment
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.shown
import com.calviren.misu.signInConnected
import com.calviren.misu.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.module.ProfileModule
import server.Gift
import server.GiftTab
import server.Seat

/**
 * The room's gift button opens the gift panel over the mic seats' users; a gift to the one picked costs the sender its
 * price, shows in the room's chat and rank value and, worth the operator's headline coins, as a headline over the room;
 * a gift from the panel's bag page shows in the chat too.
 */
@RunWith(RobolectricTestRunner::class)
class RoomGiftPanelTest : RoomTestBase() {
    override fun left() {
        ProfileModule.reset() // the process-wide profile, as a sign-out leaves it
    }

    @Test
    fun aGiftToThePickedSeatUserCostsItsPriceAndShowsInTheRoom() {
        val me = signInConnected(server)
        // the user's profile at hand, as a login leaves it (the headlines of the user's region show)
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, true) } as Result2.Success).data)
        val (first, second) = server.store.createUser().uid to server.store.createUser().uid
        val room = server.store.createRoom(me).apply {
            members.addAll(listOf(first, second))
            seats[1] = Seat(first)
            seats[2] = Seat(second)
            micVersion++ // the seats as the server last changed them
        }
        server.store.coins[me] = 100
        // a tab of its own: the gift stays in the process-wide gift cache, and the profile panel tests open on tab 0
        server.store.gifts[5] = Gift(5, "rose", price = 30, tab = GiftTab(3, "hot", 1))
        server.store.headlineCoins = 30
        server.store.gifts[7] = Gift(7, "star", price = 10)
        server.store.bag[me] = linkedMapOf(7L to 1)
        // The gift and bag managers are one per process and subscribed to the App of the test that made them: this
        // test's App gets their gift listeners too, as a new process's would (the network service keeps a listener once).
        for ((manager, field) in listOf(giftManagerLazy.value to "sendGiftNotifyListener", bagManager to "sendBagGiftListener"))
            App.instance.networkService.addListener(manager.javaClass.getDeclaredField(field)
                .apply { isAccessible = true }.get(manager) as ResultRepository<*>)
        val controller = openRoom(room.roomId)
        val screen = controller.get()

        val box = screen.supportFragmentManager.findFragmentByTag("bottom_operate_fragment")!!.requireView().findViewById<ViewGroup>(R.id.operate_box)
        (0 until box.childCount).map { box.getChildAt(it) as OperateBox.ItemView }
            .first { shadowOf(it.icon!!.drawable).createdFromResId == R.drawable.ic_room_gift }.performClick()
        val panel = shown<RoomGiftPanelFragment> { screen.supportFragmentManager.fragments }
        // the seats' users are listed, the first one picked: the sender picks the second instead
        val users = panel.requireView().findViewById<RecyclerView>(R.id.mic_on_members)
        idleUntil { users.adapter!!.itemCount == 2 }
        clickRow(users, 0)
        clickRow(users, 1)
        val send = shown<SendGiftPanelFragment> { panel.childFragmentManager.fragments }
        val gifts = send.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        idleUntil { gifts.getSelectedGift()?.id == 5L }
        send.requireView().findViewById<View>(R.id.send_btn).performClick()

        idleUntil { server.store.diamondRecords[second]?.singleOrNull()?.get("roomId") == room.roomId }
        assertEquals(70L, server.store.coins[me])
        assertEquals(null, server.store.giftWall[first])
        // the room hears it: a chat line for the receiver, the gift's worth as the room's rank value, and a headline with the sender
        @Suppress("UNCHECKED_CAST")
        val chat = shown<ChatMessageFragment> { screen.supportFragmentManager.fragments }.requireView()
            .findViewById<RecyclerView>(R.id.message_rv).adapter as MultiTypeListAdapter<ChatMessage>
        idleUntil { chat.currentItems().any { (it.content as? GiftMessage)?.run { gift.id == 5L && receiverUids == setOf(second) } == true } }
        assertEquals("30", screen.findViewById<View>(R.id.room_rank).findViewById<TextView>(R.id.tv_rank_num).text.toString())
        val global = shown<GlobalHeadlineFragment> { screen.supportFragmentManager.fragments }
        idleUntil { server.store.user(me).name in texts(global.requireView()) }

        // the bag page's gift to the same user: the room asks for the bag gift (v1/bag/info) and shows it in the chat
        gifts.requireView().findViewById<View>(R.id.bag_cl).performClick()
        idleUntil { gifts.isSelectedBagTab() && runCatching { gifts.getSelectedBagGift() }.getOrNull()?.id == 7L }
        send.requireView().findViewById<View>(R.id.send_btn).performClick()
        idleUntil { chat.currentItems().any { (it.content as? BagGiftMessage)?.run { gift.id == 7L && recUids == setOf(second) } == true } }
        controller.destroy() // the panel's view models leave the process-wide managers
    }
}
