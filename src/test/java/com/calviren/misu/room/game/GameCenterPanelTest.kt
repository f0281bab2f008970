/*
 * Opens GameCenterPanelFragment on a bare activity and taps rows of its list by position: row 1
 * must open SendRedPacketDialog, and row 3 must open a WebViewDialogFragment whose web view loads
 * the expected game page and whose tab list holds three entries. Both tests wait for the adapter
 * to hold six items, then measure and lay out the RecyclerView by hand at 1080 by 1920 so view
 * holders exist for findViewHolderForAdapterPosition. JUnit makes a new instance per test, so each
 * test gets its own server, shut down afterwards.
 */
package com.calviren.misu.room.game

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.game.redpacket.dialog.SendRedPacketDialog
import com.calviren.misu.room.game.dialog.GameCenterPanelFragment
import com.calviren.misu.webview.CalvirenWebView
import com.calviren.misu.webview.R as WebR
import com.calviren.misu.webview.WebViewDialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import com.calviren.misu.emptyControls

/**
 * The room's game center lists its built-in games under its title; the lucky bag opens the send-red-packet sheet;
 * a web game opens in the half-screen page (/web/half_screen), with a tab for each web game.
 */
@RunWith(RobolectricTestRunner::class)
class GameCenterPanelTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun panelListsTheGamesAndTheLuckyBagOpensTheSendSheet() {
        signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val panel = GameCenterPanelFragment()
        panel.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val list = panel.binding.recyclerView
        idleUntil { list.adapter?.itemCount == 6 } // the title and five games
        // Without this explicit measure and layout the list creates no view holders, so
        // findViewHolderForAdapterPosition would return null and the !! below would throw.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 0 is the title row, so position 1 is the first game, the lucky bag.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is SendRedPacketDialog } }
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's controls are checked only after the looper is drained, so its layout has
        // run.
        assertEquals(emptyList<String>(), emptyControls(activity.supportFragmentManager.fragments.first { it is SendRedPacketDialog }.requireView()))
    }

    @Test
    fun aWebGameOpensInTheHalfScreenPageWithItsTabs() {
        signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val panel = GameCenterPanelFragment()
        panel.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val list = panel.binding.recyclerView
        idleUntil { list.adapter?.itemCount == 6 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // the lucky fruit

        var page: WebViewDialogFragment? = null
        // page is reassigned on every poll, so after the loop it holds the first
        // WebViewDialogFragment, and its view exists.
        idleUntil { page = activity.supportFragmentManager.fragments.filterIsInstance<WebViewDialogFragment>().firstOrNull(); page?.view != null }
        val web = page!!.requireView().findViewById<CalvirenWebView>(WebR.id.web_view)
        // Robolectric's shadow records the last URL passed to the web view; the assertion uses
        // that URL as its message, so a mismatch shows what actually loaded.
        val loaded = shadowOf(web).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("https://h5.site.example/greedy?from=center"))
        val tabs = page!!.requireView().findViewById<RecyclerView>(WebR.id.tab_recyclerview)
        assertEquals(3, tabs.adapter!!.itemCount) // fruit, slots, egg: the greedy animal only for the gem whitelist
    }
}
