package com.calviren.misu.room.calculator

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.room.binding.CountDownBinding
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.calculator.rank.CalculatorRankFragment
import com.calviren.misu.room.calculator.timing.CalculatorViewModel
import com.calviren.misu.room.calculator.timing.RoomCalculatorFragment
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.data.CalRankNotify
import com.calviren.misu.room.sendInRoom
import com.calviren.misu.room.shown
import com.calviren.misu.signInConnected
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Gift
import com.calviren.misu.emptyControls
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The room's calculator panel (RoomCalculatorFragment in the room screen): a running timing shows; gifts count to their receivers' scores (also on a screen opened mid-timing); its owner stops it after confirming; a member sees the owner's countdown start, and its end with the board of its receivers, and a later one run again. */
@RunWith(RobolectricTestRunner::class)
class CalculatorPanelTest : RoomTestBase() {
    @Test
    fun theOwnerStopsARunningTiming() {
        val store = server.store
        val me = signInConnected(server)
        val room = store.createRoom(me)
        store.coins[me] = 100
        store.gifts[5] = Gift(5, "rose", price = 30)
        // the owner started the calculator in the timing mode half a minute ago
        synchronized(store) { store.calculators[room.roomId] = listOf(3L, 2L, store.now() - 30_000, 0L) }
        var screen = openRoom(room.roomId)
        // two roses to a member count to the member's score
        val member = store.createUser().uid
        sendInRoom(5, 2, member)
        idleUntil { scores(screen.get()) == mapOf(member to 60L) }
        // the room's screen opened again mid-timing (as a member entering it) shows the scores so far
        screen.destroy()
        screen = openRoom(room.roomId)
        idleUntil { scores(screen.get()) == mapOf(member to 60L) }

        val panel = screen.get().supportFragmentManager.fragments.filterIsInstance<RoomCalculatorFragment>().single()
        val views = CountDownBinding.bind(panel.requireView())
        idleUntil { views.timeLayout.root.visibility == View.VISIBLE && views.closeFl.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(panel.requireView()))

        views.closeFl.performClick()
        idleUntil { panel.childFragmentManager.findFragmentByTag("stopCalculator")?.view != null }
        panel.childFragmentManager.findFragmentByTag("stopCalculator")!!.requireView()
            .findViewById<View>(com.calviren.frame.commonui.R.id.confirm_tv).performClick()
        idleUntil { synchronized(store) { store.calculators[room.roomId]?.first() } == 2L } // ready again
        screen.destroy()
    }

    @Test
    fun aMemberSeesTheOwnersCountdownStartAndEnd() {
        val store = server.store
        val owner = store.createUser().uid
        val room = store.createRoom(owner)
        val me = signInConnected(server)
        store.coins[me] = 100
        store.gifts[5] = Gift(5, "rose", price = 30)
        val screen = openRoom(room.roomId)
        val calculator = ViewModelProvider(screen.get())[CalculatorViewModel::class.java]
        startCountdown(owner, room.roomId, 4) // a four-second countdown
        idleUntil { calculator.getStateData().value == 3 to 1 }
        sendInRoom(5, 1, owner)
        // when its time runs out, the board ranks its receivers and the calculator is ready again
        val board = shown<CalculatorRankFragment> { screen.get().supportFragmentManager.fragments }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(board.requireView()))
        assertEquals(listOf(owner to 30L), board.requireArguments().getParcelable<CalRankNotify>("key_extra_data")!!.calList.map { it.uid to it.score })
        idleUntil { synchronized(store) { store.calculators[room.roomId]?.first() } == 2L && calculator.getStateData().value?.first == 2 }
        screen.destroy()
    }

    @Test
    fun aCountdownRunsAgainAfterOneRanOut() {
        val store = server.store
        val owner = store.createUser().uid
        val room = store.createRoom(owner)
        signInConnected(server)
        // the owner's countdown has a second left as I enter the room
        synchronized(store) { store.calculators[room.roomId] = listOf(3L, 1L, store.now() + 1_000, 4L) }
        val screen = openRoom(room.roomId)
        val calculator = ViewModelProvider(screen.get())[CalculatorViewModel::class.java]
        idleUntil { calculator.getStateData().value?.first == 2 } // ran out on my screen
        startCountdown(owner, room.roomId, 60) // another, of a minute
        idleUntil { (calculator.getSecondsData().value ?: 0) > 50 }
        screen.destroy()
    }

    /** The owner starts a countdown of [seconds] from their own phone. */
    private fun startCountdown(owner: Long, roomId: Long, seconds: Int) {
        val body = """{"roomId":$roomId,"calState":3,"calMode":1,"timeSpan":$seconds}"""
        OkHttpClient().newCall(Request.Builder().url("http://${server.address}/api/room/roomCal").header("token", server.store.openSession(owner).token)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** The receivers' scores the room's seats show. */
    private fun scores(screen: RoomActivity) = ViewModelProvider(screen)[CalculatorViewModel::class.java].getRecordsData().value
}
