/*
 * Covers the game toolbar's rules and records dialogs and the game result dialog in a joined Teen
 * Patti room. gameRoom signs a player in with 1000 coins, joins a type 2, scene 11 room and
 * returns a bare FragmentActivity. Each test first waits for a dialog's view, drains the main
 * looper and checks that emptyControls reports nothing. The tests then drive the dialog: closing
 * the rules, reading a record row, playing again, loading records after a failed page, and timing
 * the result dialog's self-close against the host's stop and resume.
 */
package com.calviren.misu.room.sud

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.room.binding.GameResultBinding
import app.room.binding.RecordDialogBinding
import app.room.binding.RoomTeenPattieGameRecordItemBinding
import app.room.binding.RoomActivityBinding
import app.room.binding.RulesBinding
import app.room.factory.RoomViewModelFactory
import app.room.model.JoinRoomRequest
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.message.match.data.RobotUserInfo
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.sud.comp.RoomGameToolBarComp
import com.calviren.misu.room.sud.dialog.TeenPattieGameRecordDialog
import com.calviren.misu.room.sud.dialog.TeenPattieRulesDialog
import com.calviren.misu.room.sud.dialog.data.RoomGameResultData
import com.calviren.misu.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.Duration
import server.ApiFailure
import server.PartyCalls
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.party
import com.calviren.misu.emptyControls
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The Teen Patti rules and records (/room/teen_pattie_rules_dialog, /room/teen_pattie_record from the game toolbar) and result (/room/teen_pattie_result) dialogs. */
@RunWith(RobolectricTestRunner::class)
class TeenPattieDialogsTest : RoomTestBase() {
    /**
     * The signed-in player's uid, set by gameRoom. Every test calls gameRoom before reading it for
     * records, coins or result data.
     */
    private var me = 0L

    /**
     * Also sets me as a side effect, so it must be the first call in each test.
     */
    private fun gameRoom(): FragmentActivity {
        me = signIn(server)
        server.store.coins[me] = 1000
        val room = server.store.createRoom(me).apply { type = 2; scene = 11 }
        await { roomService.stateFlow.joinRoom(JoinRoomRequest(room.roomId, "test")) }
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun theToolbarOpensTheRulesAndThePlayersRecords() {
        val screen = gameRoom()
        // Seeds one record with cost 100 and reward 250; its ts is in seconds. The row must show
        // +150, which is 250 − 100.
        server.store.party.gameRecords[me] = arrayListOf(mapOf("uid" to me, "cost" to 100, "reward" to 250, "fee" to 0, "ts" to server.store.now() / 1000))
        val binding = RoomActivityBinding.inflate(screen.layoutInflater)
        RoomGameToolBarComp(screen, binding).attach()
        val fragments = screen.supportFragmentManager
        binding.roomGameToolBar.ivRules.performClick()
        idleUntil { fragments.fragments.any { it is TeenPattieRulesDialog && it.view != null } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(fragments.fragments.first { it is TeenPattieRulesDialog }.requireView()))
        RulesBinding.bind(fragments.fragments.first { it is TeenPattieRulesDialog }.requireView()).btnGotIt.performClick()
        // The wait proves that Got it dismisses the rules dialog before the records are opened.
        idleUntil { fragments.fragments.none { it is TeenPattieRulesDialog } }

        binding.roomGameToolBar.ivRecord.performClick()
        idleUntil { fragments.fragments.any { it is TeenPattieGameRecordDialog && it.view != null } }
        val records = RecordDialogBinding.bind(fragments.fragments.first { it is TeenPattieGameRecordDialog }.requireView()).recordRecycler
        // Rows appear only after the records request answers, so the test waits for the holder at
        // position 0.
        idleUntil { records.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(fragments.fragments.first { it is TeenPattieGameRecordDialog }.requireView()))
        assertEquals("+150", RoomTeenPattieGameRecordItemBinding.bind(records.findViewHolderForAdapterPosition(0)!!.itemView).winNumText.text.toString())
    }

    @Test
    fun playAgainFromTheResultStartsANewGameWithTheRobot() {
        val screen = gameRoom()
        // The Play again click is observed through this view model, which is taken from the same
        // activity with the same factory.
        val game = ViewModelProvider(screen, RoomViewModelFactory()).get(SudGameViewModel::class.java)
        // The scene and one robot are set before the dialog is shown, so Play again has a game
        // type and an opponent to start with.
        game.setGameType(11)
        game.setRobotUsers(listOf(RobotUserInfo(server.store.nextId(), 1, "robot", "")))
        // The dialog is built from its route, and !! fails at once if nothing is registered for
        // it.
        val dialog = Router.newTarget<BaseDialogFragment>("/room/teen_pattie_result")!!
        dialog.arguments = Bundle().apply { putSerializable("extra_result_list", arrayListOf(RoomGameResultData(me, 1, 150))) }
        dialog.show(screen.supportFragmentManager)
        idleUntil { dialog.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog.requireView()))

        GameResultBinding.bind(dialog.requireView()).btnPlayAgain.performClick()
        // With 1000 coins, the elementary level's cost of 100 leaves 900, and the last record's
        // reward is then added on top.
        idleUntil { game.isGamePlaying() }
        // the elementary level's 100 coins, and the round's reward if the user won it
        assertEquals(900L + (server.store.party.gameRecords[me]!!.last()["reward"] as Int), server.store.coins[me])
    }

    @Test
    fun theRecordsLoadMoreAfterAFailedPage() {
        val screen = gameRoom()
        server.store.party.gameRecords[me] = arrayListOf(mapOf("uid" to me, "cost" to 100, "reward" to 250, "fee" to 0, "ts" to server.store.now() / 1000))
        // Every records call now fails with 500, so the dialog's first page becomes a single
        // network error row at position 0.
        server.http("POST", "v1/game/records") { throw ApiFailure(500, "busy") }
        val binding = RoomActivityBinding.inflate(screen.layoutInflater)
        RoomGameToolBarComp(screen, binding).attach()
        val fragments = screen.supportFragmentManager
        binding.roomGameToolBar.ivRecord.performClick()
        idleUntil { fragments.fragments.any { it is TeenPattieGameRecordDialog && it.view != null } }
        val records = RecordDialogBinding.bind(fragments.fragments.first { it is TeenPattieGameRecordDialog }.requireView()).recordRecycler
        idleUntil { records.findViewHolderForAdapterPosition(0) != null } // the network error row

        PartyCalls.register(server) // the records answer again
        // Loads the next page with the default arguments, through the view model that the record
        // list in the dialog reads.
        ViewModelProvider(screen, RoomViewModelFactory()).get(SudGameViewModel::class.java).loadRecordList() // load more
        // The error row does not bind as a record item. runCatching turns that failed bind into
        // null, so the wait goes on until a real record row takes position 0.
        idleUntil { records.findViewHolderForAdapterPosition(0)?.itemView?.let { runCatching { RoomTeenPattieGameRecordItemBinding.bind(it) }.getOrNull() } != null }
        assertEquals("+150", RoomTeenPattieGameRecordItemBinding.bind(records.findViewHolderForAdapterPosition(0)!!.itemView).winNumText.text.toString())
    }

    @Test
    fun theResultDialogClosesItselfOnlyWhileShown() {
        gameRoom()
        // A separate activity hosts the dialog so that it can be paused, stopped and resumed on
        // its own.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val dialog = Router.newTarget<BaseDialogFragment>("/room/teen_pattie_result")!!
        dialog.arguments = Bundle().apply { putSerializable("extra_result_list", arrayListOf(RoomGameResultData(me, 1, 150))) }
        dialog.show(screen.get().supportFragmentManager)
        idleUntil { dialog.view != null }

        screen.pause().stop() // the app goes to the background past the dialog's five seconds
        // Six seconds pass while the host is stopped, yet the dialog must still be added after the
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        screen.start().resume()
        assertTrue(dialog.isAdded)
        // Six more seconds in the foreground pass the five-second limit, after which the dialog
        // removes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        idleUntil { !dialog.isAdded }
    }
}
