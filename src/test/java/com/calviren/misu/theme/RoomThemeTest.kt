/*
 * Drives the room owner's theme tool against the server's in-memory store. A held theme is seeded
 * first, then the room is opened, the theme tool is tapped, and the first row of the panel's theme
 * list is clicked. The test passes once the store marks that theme as in use.
 */
package com.calviren.misu.theme

import androidx.recyclerview.widget.RecyclerView
import com.calviren.misu.idleUntil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.clickRow
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.shown
import com.calviren.misu.room.tapTool
import com.calviren.misu.room.theme.RoomThemePanelFragment
import com.calviren.misu.signInConnected
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Goods
import server.Owned

/** The room's theme panel (the "more" panel's theme tool, RoomThemePanelFragment): the owner puts a held theme in use. */
@RunWith(RobolectricTestRunner::class)
class RoomThemeTest : RoomTestBase() {
    @Test
    fun ownerPutsAHeldThemeInUse() {
        val uid = signInConnected(server)
        val room = server.store.createRoom(uid)
        server.store.goods[7] = Goods(7, 0, 100, 3600, url = "http://img/theme7.png")
        // Theme 7 is the user's only held entry, so it is the row at position 0 that the click
        // below targets.
        server.store.owned[uid] = linkedMapOf(7L to Owned(7, server.store.now() + 3_600_000))
        val opened = openRoom(room.roomId)

        val bottom = tapTool(opened.get(), ToolType.THEME)
        val panel = shown<RoomThemePanelFragment> { bottom.childFragmentManager.fragments }
        clickRow(panel.requireView().findViewById<RecyclerView>(R.id.rv_themes), 0)
        // The store is read under its own lock because the server's code also writes it. The `!!`
        // throws if the owned entry for uid or theme 7 is gone.
        idleUntil { synchronized(server.store) { server.store.owned[uid]!![7]!!.using } }
        opened.destroy()
    }
}
