/*
 * Exercises CombatViewModel with no screen; a ViewModelStore held by the test owns it and is
 * cleared after the test. The owner signs in, readies a 300-second combat, starts it, and waits
 * for playState after each step. A second sign-in then asks to stop the combat; the request must
 * fail and the store's state must stay at STARTING. registerCombatListener is called before
 * prepareCombat so the state pushes reach playState.
 */
package com.calviren.misu.room.combat

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.result.Result2
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.data.RoomPlayState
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

/** The room's combat: its owner readies and starts it; a member who does not manage the room may not stop it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RoomCombatTest {
    private val server = StandInServer().start().pointApp()
    private val viewModels = ViewModelStore()

    @After
    fun stop() {
        // Clearing the store calls the view model's onCleared before the server goes away.
        viewModels.clear()
        server.shutdown()
    }

    @Test
    fun ownerStartsACombatThatAMemberMayNotStop() {
        // With LazyLoad.ON the application is created only when first requested, so this call
        // creates it before sign-in.
        RuntimeEnvironment.getApplication()
        val room = server.store.createRoom(signIn(server))
        val viewModel = ViewModelProvider(viewModels, RoomViewModelFactory()).get(CombatViewModel::class.java)
        viewModel.registerCombatListener()

        assertTrue(await(viewModel.prepareCombat(room.roomId, 300)!!) is Result2.Success)
        idleUntil { viewModel.playState.value == RoomPlayState.READY.value }
        assertTrue(await(viewModel.requestCombat(room.roomId, RoomPlayState.STARTING)) is Result2.Success)
        idleUntil { viewModel.playState.value == RoomPlayState.STARTING.value }
        // The second item of the stored pair holds the 300 passed to prepareCombat.
        assertEquals(300L, server.store.combats[room.roomId]?.second)

        // From here requests go out under the second sign-in.
        signIn(server)
        assertTrue(await(viewModel.requestCombat(room.roomId, RoomPlayState.STOP)) is Result2.Failure)
        // The refused stop leaves the stored state unchanged.
        assertEquals(RoomPlayState.STARTING.value, server.store.combats[room.roomId]?.first)
    }
}
