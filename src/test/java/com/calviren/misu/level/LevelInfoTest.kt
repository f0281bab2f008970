package com.calviren.misu.level

import app.result.Result2
import com.calviren.misu.level.viewmodel.LevelViewModel
import com.calviren.misu.wallet.await
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** A user's level, as the level page loads it: the operator's thresholds their experience reaches. */
@RunWith(RobolectricTestRunner::class)
class LevelInfoTest {
    private val server = StandInServer().start().pointApp()
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun levelInfoCountsTheThresholdsReached() {
        server.store.levelExps.addAll(listOf(10, 50, 200))
        server.store.levelExp[uid] = 60
        val viewModel = LevelViewModel()
        viewModel.getUserLevelInfo(uid)
        val info = (await(viewModel.userLevelInfo) as Result2.Success).data.data!!
        assertEquals(2, info.level)
        assertEquals(60, info.exp)
        assertEquals(200, info.nextLevelExp)
    }
}
