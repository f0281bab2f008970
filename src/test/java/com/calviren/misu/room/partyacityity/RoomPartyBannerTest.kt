/*
 * Checks that a party linked to a room reaches that room's chat. The server's store gets a square
 * activity whose relatedRoomId is the room, and the signed-in user joins that room.
 * RoomPartyActivityComp is then attached to a bare activity. The ChatMessageViewModel from that
 * activity must end up with an ActivityMsgContent carrying the party's activityId.
 */
package com.calviren.misu.room.partyacityity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.result.Result2
import app.room.factory.RoomViewModelFactory
import app.room.model.JoinRoomRequest
import chat.message.content.ActivityMsgContent
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.party

/** The room's event (RoomPartyActivityComp): the owner's running party shows in the room's chat. */
@RunWith(RobolectricTestRunner::class)
class RoomPartyBannerTest : RoomTestBase() {
    @Test
    fun theOwnersRunningPartyShowsInTheChat() {
        // The room's owner is a separate user from the one who signs in below.
        val host = server.store.createUser().apply { name = "Sami" }.uid
        val room = server.store.createRoom(host)
        // The entry's relatedRoomId ties it to this room, and its activityId of 5 is what the chat
        // check below matches.
        server.store.party.squareActivities += mapOf("activityId" to 5L, "createrId" to host, "createrUid" to host,
            "creatorNickName" to "Sami", "creatorImgUrl" to "", "creatorGender" to 1, "numSubscribed" to 0, "relatedRoomId" to room.roomId,
            "roomOnline" to 3, "leftSeconds" to 600, "subscribed" to false, "activityStatus" to 3,
            "configInfo" to mapOf("activityType" to 1, "activityStartupTime" to 0, "activityDuration" to 3600, "activityCover" to "",
                "description" to "", "topic" to "Friday Jam", "banner" to "", "notifyFans" to false))
        // Signs in only after the party is stored, then joins the room through roomService.
        signIn(server)
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)

        // A bare FragmentActivity hosts the component; no room screen is opened.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        RoomPartyActivityComp(screen.get()).attach()
        // The chat view model is taken from the same activity the component was attached to.
        val chat = ViewModelProvider(screen.get(), RoomViewModelFactory()).get(ChatMessageViewModel::class.java)
        // Matches any chat message whose content is an ActivityMsgContent for activityId 5; other
        // messages are ignored.
        idleUntil { chat.getMessages().any { (it.content as? ActivityMsgContent)?.activityStatusInfo?.activityId == 5L } }
        screen.destroy()
    }
}
