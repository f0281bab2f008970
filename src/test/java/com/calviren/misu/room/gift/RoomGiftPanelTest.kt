package com.calviren.misu.room.gift

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.widget.OperateBox
import com.calviren.misu.gift.GiftPanelFragment
import com.calviren.misu.gift.SendGiftPanelFragment
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.shown
import com.calviren.misu.signInConnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Gift
import server.GiftTab
import server.Seat

/** The room's gift button opens the gift panel over the mic seats' users; a gift to the one picked costs the sender its price. */
@RunWith(RobolectricTestRunner::class)
class RoomGiftPanelTest : RoomTestBase() {
    @Test
    fun aGiftToThePickedSeatUserCostsItsPrice() {
        val me = signInConnected(server)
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
        controller.destroy() // the panel's view models leave the process-wide managers
    }
}
