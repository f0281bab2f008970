/*
 * Fetches a room's treasure info through TreasureViewModel against the test server, first with no
 * box offered and then with one. The first fetch must end in Result2.Failure. After box 2 and a
 * progress of 120 are seeded, a second fetch must succeed with that box's id and progress.
 * treasureManager must then know box 2's maximum of 500.
 */
package com.calviren.misu.room.treasure

import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.treasure.manager.treasureManager
import com.calviren.misu.room.treasure.viewmodel.TreasureViewModel
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** The room's treasure box: its progress comes with the boxes offered, and no box offered is a failure. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RoomTreasureTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun roomBoxProgressComesWithTheOfferedBoxes() {
        // With lazy loading on, this call starts the application before the sign-in, the view
        // model and the server calls use it.
        RuntimeEnvironment.getApplication()
        val room = server.store.createRoom(signIn(server))
        val viewModel = TreasureViewModel()
        viewModel.getTreasureInfo(room.roomId)
        // The store offers no treasure yet, so the first fetch fails.
        assertTrue(await(viewModel.treasureInfoLiveData) is Result2.Failure)

        server.store.treasures.add(mapOf("id" to 2, "pic" to "http://img/box2.png", "max_progress" to 500))
        server.store.treasureProgress[room.roomId] = 120
        viewModel.getTreasureInfo(room.roomId)
        idleUntil { viewModel.treasureInfoLiveData.value is Result2.Success }
        val progress = (viewModel.treasureInfoLiveData.value as Result2.Success).data!!
        assertEquals(2, progress.treasureId)
        assertEquals(120, progress.progress)
        // After the successful fetch, treasureManager resolves box 2 and reports the max_progress
        // seeded above.
        assertEquals(500, treasureManager.findById(2)?.maxProgress)
    }
}
