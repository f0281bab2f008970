package com.calviren.misu.room.game

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.game.redpacket.dialog.SendRedPacketDialog
import com.calviren.misu.room.game.dialog.GameCenterPanelFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The room's game center lists its built-in games under its title; the lucky bag opens the send-red-packet sheet. */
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
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is SendRedPacketDialog } }
    }
}
