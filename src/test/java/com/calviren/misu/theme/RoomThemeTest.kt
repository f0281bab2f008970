package com.calviren.misu.theme

import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.theme.data.ThemeInfo
import com.calviren.misu.theme.viewmodel.ThemeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Goods
import server.Owned
import server.StandInServer

/** The room's theme panel: the themes the owner holds, and putting one of them in use. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RoomThemeTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun ownerPutsAHeldThemeInUse() {
        RuntimeEnvironment.getApplication()
        val uid = signIn(server)
        val room = server.store.createRoom(uid)
        server.store.goods[7] = Goods(7, 0, 100, 3600, url = "http://img/theme7.png")
        server.store.owned[uid] = linkedMapOf(7L to Owned(7, server.store.now() + 3_600_000))
        val viewModel = ThemeViewModel()
        var themes: List<ThemeInfo> = emptyList()
        viewModel.themeInfoList.observeForever { themes = it }

        viewModel.prefetchThemes(null, room.roomId)
        idleUntil { themes.isNotEmpty() }
        val theme = themes.single()
        assertEquals(7L, theme.id)
        assertEquals(0, theme.status)

        assertTrue(await(viewModel.updateTheme(theme, room.roomId)) is Result2.Success)
        viewModel.prefetchThemes(null, room.roomId)
        idleUntil { themes.single().status == 1 }
    }
}
