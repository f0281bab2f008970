package com.calviren.misu.room.level

import androidx.fragment.app.FragmentActivity
import app.result.Result2
import app.room.binding.RoomActivityBinding
import app.room.model.JoinRoomRequest
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The room's level bar (LevelComp): today's exp from the gifts sent in the room, against the daily limit. */
@RunWith(RobolectricTestRunner::class)
class RoomLevelTest : RoomTestBase() {
    @Test
    fun theLevelBarShowsTodaysExpOfTheRoom() {
        val owner = signIn(server)
        val room = server.store.createRoom(owner)
        server.store.roomDailyExpLimit = 500
        // a member sent the owner 60 coins of gifts in the room today
        server.store.diamondRecords[owner] = arrayListOf(mapOf<String, Any>("amount" to 60, "roomId" to room.roomId, "ts" to server.store.now(), "source" to 1L))
        assertTrue(await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) } is Result2.Success)

        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val binding = RoomActivityBinding.inflate(screen.get().layoutInflater)
        LevelComp(screen.get(), binding).attach()
        idleUntil { binding.roomLevelTv.text.toString() == "Exp.60/500 >" }
        screen.destroy()
    }
}
