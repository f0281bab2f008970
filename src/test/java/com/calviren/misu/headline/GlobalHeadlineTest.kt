/*
 * Runs on RoomTestBase and overrides its left() to reset the process-wide ProfileModule. Each test
 * signs in with a socket connection and stores the user's profile in ProfileModule. It then opens
 * a room and finds the GlobalHeadlineFragment shown there. Next it pushes a
 * GLOBAL_BROADCAST_NOTIFY over the server's socket, naming the user's own country as region, and
 * polls the fragment's texts. The red-packet test also taps the headline and checks the room id in
 * the RoomActivity intent.
 */
package com.calviren.misu.headline

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.globalheadline.fragment.GlobalHeadlineFragment
import com.calviren.misu.globalheadline.view.RedPacketGlobalHeadline
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.shown
import com.calviren.misu.signInConnected
import com.calviren.misu.texts
import profile.module.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import com.calviren.misu.emptyControls

/**
 * The global headline (/global/fragment, which every screen adds): a red packet sent in another room slides in
 * over the room one is in with its sender, and a tap on it opens that room. The test sends the server's push.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalHeadlineTest : RoomTestBase() {
    override fun left() {
        ProfileModule.reset() // the process-wide profile, as a sign-out leaves it
    }

    /**
     * Depth-first search: the view itself if it is a RedPacketGlobalHeadline, otherwise the first
     * match among a group's children in order. It returns null for a non-group leaf.
     */
    private fun headline(view: View): RedPacketGlobalHeadline? = view as? RedPacketGlobalHeadline
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { headline(group.getChildAt(it)) } }

    @Test
    fun redPacketHeadlineShowsTheSenderAndOpensItsRoom() {
        val me = signInConnected(server)
        // the user's profile at hand, as a login leaves it (the headlines of the user's region show)
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, true) } as Result2.Success).data)
        // The red packet's room belongs to a separate new user, so it differs from the room
        // entered below.
        val other = server.store.createRoom(server.store.createUser().uid)
        // The user is in their own room, which is not the packet's room.
        val opened = openRoom(server.store.createRoom(me).roomId)
        val screen = opened.get()
        val global = shown<GlobalHeadlineFragment> { screen.supportFragmentManager.fragments }

        // the server's notify for the user's region
        server.socket.push(me, "GLOBAL_BROADCAST_NOTIFY", mapOf("seqid" to 1, "broadcastUri" to "NEW_REDPACKET", "range" to 1,
            "region" to server.store.user(me).country, "roomRedPacketQueueNotify" to mapOf("seqId" to 1, "roomID" to other.roomId,
                "redPackets" to listOf(mapOf("redPacketId" to "p1", "sender" to 7, "senderNick" to "Lina", "senderUrlImg" to "")))))
        // The sender's nick from the push shows once the headline is rendered.
        idleUntil { "Lina" in texts(global.requireView()) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(global.requireView()))
        // Advances the main looper's clock by one second, running tasks delayed up to then before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The tap goes to the headline's first child, not to the headline view itself.
        headline(global.requireView())!!.getChildAt(0).performClick()
        var next: Intent? = null
        // Every poll pops one started intent. Intents for other activities are dropped until a
        // RoomActivity intent turns up.
        idleUntil { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == RoomActivity::class.java.name }?.also { next = it } != null }
        // The room entered is the roomID from the push, the other user's room.
        assertEquals(other.roomId, next!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
        opened.destroy()
    }

    @Test
    fun commonBroadcastWithoutBackgroundShowsItsText() {
        val me = signInConnected(server)
        ProfileModule.setUserInfo((await { ProfileModule.getUserInfoByUid(me, true) } as Result2.Success).data)
        val opened = openRoom(server.store.createRoom(me).roomId)
        val global = shown<GlobalHeadlineFragment> { opened.get().supportFragmentManager.fragments }

        // an operations broadcast that names no background animation
        server.socket.push(me, "GLOBAL_BROADCAST_NOTIFY", mapOf("seqid" to 2, "broadcastUri" to "COMMON_GLOBAL_NOTIFY", "range" to 1,
            "region" to server.store.user(me).country, "commonGlobalRoomBroadcastNotify" to mapOf(
                "triggerBroadcastUser" to mapOf("uid" to 7, "url" to ""), "content" to "", "contentAr" to "", "contentEn" to "won the jackpot",
                "title" to mapOf("dataType" to 0, "dataValue" to "Lina", "color" to "#FFFFFF", "bold" to 0), "activityIconUrl" to "")))
        // Of the three content fields, only contentEn carries text, and that text is what the test
        // waits for.
        idleUntil { "won the jackpot" in texts(global.requireView()) }
        // The title's dataValue shows too.
        assertTrue("Lina" in texts(global.requireView()))
        opened.destroy()
    }
}
