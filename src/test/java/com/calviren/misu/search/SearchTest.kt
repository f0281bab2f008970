/*
 * Calls SearchViewModel.searchByIds directly, with no screen. The test signs in by writing a
 * server session's uid and token into AppPref. It then checks that only the user and the room
 * asked for come back.
 */
package com.calviren.misu.search

import app.result.Result2
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.await
import com.calviren.misu.search.viewmodel.SearchViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Search by ids: the users and rooms whose short id was asked for, and no others. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun findsUsersAndRoomsByTheirShortIds() {
        val me = server.store.createUser()
        val other = server.store.createUser()
        // A third user whose short id is never asked for; it must not appear among the results.
        server.store.createUser()
        val room = server.store.createRoom(other.uid)
        AppPref.cachedUid = me.uid
        // The token comes from a session the server opened for me, so the search requests carry a
        // login the server knows.
        AppPref.cachedToken = server.store.openSession(me.uid).token

        val result = await(SearchViewModel().searchByIds(listOf(other.sid, room.sid)))

        // Any result other than Success fails here with a ClassCastException.
        val found = (result as Result2.Success).data
        assertEquals(listOf(other.uid), found.users.map { it.uid })
        // The room is asked for by its short id and identified in the answer by roomId.
        assertEquals(listOf(room.roomId), found.rooms.map { it.roomId })
    }
}
