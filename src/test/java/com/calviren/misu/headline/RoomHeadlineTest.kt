/*
 * Hosts the headline banner, got from the router by its /headline/fragment path, in a bare
 * activity. It then queries the red packet manager for a room's history and waits for the sender's
 * name to appear in the banner. The sender is renamed in the store and given 1000 coins before the
 * banner is attached.
 */
package com.calviren.misu.headline

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.route.Router
import com.calviren.misu.await
import com.calviren.misu.game.redpacket.manager.getRedPacketManager
import com.calviren.misu.idleUntil
import com.calviren.misu.signInConnected
import com.calviren.misu.texts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** The room's headline banner (/headline/fragment): a red packet sent in a room shows there with its sender. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RoomHeadlineTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRedPacketSentShowsItsSenderInTheBanner() {
        // With lazy loading on, this call creates the application before signInConnected needs it.
        RuntimeEnvironment.getApplication()
        val sender = signInConnected(server)
        server.store.user(sender).name = "Lina"
        server.store.coins[sender] = 1000
        // The room belongs to the sender, whose store name is now Lina.
        val room = server.store.createRoom(sender)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val banner = Router.newTarget<Fragment>("/headline/fragment")!!
        // commitNow attaches the banner before the query, so its view exists when results arrive.
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, banner).commitNow()

        // await blocks until the history query returns. The banner is then polled for the sender's
        // name.
        await { getRedPacketManager().queryRedPacketHistoryPage(room.roomId, 500, 5) }
        idleUntil { "Lina" in texts(banner.requireView()) }
        screen.destroy() // the banner's view model leaves the process-wide headline manager
    }
}
