package com.calviren.misu.theme

import app.result.Result2
import com.calviren.misu.theme.viewmodel.ThemeViewModel
import com.calviren.misu.wallet.await
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Goods
import server.Owned
import server.StandInServer

/** The room's theme panel: the themes the owner holds, and putting one of them in use. */
@RunWith(RobolectricTestRunner::class)
class RoomThemeTest {
    private val server = StandInServer().start().pointApp()
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun ownerPutsAHeldThemeInUse() {
        val room = server.store.createRoom(uid)
        server.store.goods[7] = Goods(7, 0, 100, 3600, url = "http://img/theme7.png")
        server.store.owned[uid] = linkedMapOf(7L to Owned(7, server.store.now() + 3_600_000))
        val viewModel = ThemeViewModel()

        viewModel.prefetchThemes(null, room.roomId)
        val theme = await(viewModel.themeInfoList) { it.isNotEmpty() }.single()
        assertEquals(7L, theme.id)
        assertEquals(0, theme.status)

        assertTrue(await(viewModel.updateTheme(theme, room.roomId)) is Result2.Success)
        viewModel.prefetchThemes(null, room.roomId)
        assertEquals(1, await(viewModel.themeInfoList) { it.single().status == 1 }.single().status)
    }
}
