package com.calviren.misu.room.findme

import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.room.findme.viewmodel.FindMeViewModel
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
import room.findme.data.FindMeListUserItem
import server.StandInServer

/** Find me: a user I follow who is in a room is listed with that room, which joining then finds. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FindMeTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun followedUserInARoomIsListedWithTheRoom() {
        RuntimeEnvironment.getApplication()
        val me = signIn(server)
        val friend = server.store.createUser().uid
        val room = server.store.createRoom(friend).apply { members.add(friend) }
        server.store.following[me] = linkedMapOf(friend to server.store.now())

        val viewModel = FindMeViewModel()
        viewModel.loadList(true)
        val state = await(viewModel.stateLiveData)
        assertTrue(state.isSuccess && state.isEnd)
        val listed = state.list!!.single() as FindMeListUserItem
        assertEquals(friend, listed.uid)
        assertEquals(room.roomId, listed.roomId)

        assertEquals(room.roomId, (await(viewModel.findRoomId(friend)) as Result2.Success).data.data)
    }
}
