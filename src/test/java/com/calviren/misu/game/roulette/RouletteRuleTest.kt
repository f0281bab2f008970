package com.calviren.misu.game.roulette

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.R
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Roulette
import server.StandInServer
import server.party
import com.calviren.misu.emptyControls
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The roulette's rules (RouletteRuleDialog, from the roulette's rules button) state the round's player limit. */
@RunWith(RobolectricTestRunner::class)
class RouletteRuleTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theRulesShowTheRoundsPlayerLimit() {
        val owner = server.store.createUser().uid
        val room = server.store.createRoom(owner)
        // Only the limit is changed here, and the expected text shows it right after "Rules 1".
        server.store.party.rouletteLimit = 7
        val (activity, roulette) = openRoulette(owner, room.roomId)
        // Lets pending main-thread work finish before checking that every control of the roulette
        // is filled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(roulette.requireView()))

        roulette.requireView().findViewById<android.view.View>(R.id.btn_rules).performClick()

        // The rules dialog is found by its tag, and its view exists only once the fragment
        // transaction has run, hence the wait.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("RouletteRuleDialog")?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.supportFragmentManager.findFragmentByTag("RouletteRuleDialog")!!.requireView()))
        val rules = activity.supportFragmentManager.findFragmentByTag("RouletteRuleDialog")!!.requireView()
            .findViewById<TextView>(R.id.tv_rules).text.toString()
        // The text itself is the assertion message, so a failure shows what the dialog said.
        assertTrue(rules, rules.startsWith("Rules 1 7 "))
    }

    @Test
    fun theRulesShowTheWinnersShareAsAPlainPercentage() {
        val owner = server.store.createUser().uid
        val room = server.store.createRoom(owner)
        // Both rebates are floats, so the expected text leaves no room for float error: the
        // winner's share must read exactly 80%.
        server.store.party.rouletteOfficialRebate = 0.1f
        server.store.party.rouletteOwnerRebate = 0.1f
        val (activity, roulette) = openRoulette(owner, room.roomId)
        roulette.requireView().findViewById<android.view.View>(R.id.btn_rules).performClick()

        idleUntil { activity.supportFragmentManager.findFragmentByTag("RouletteRuleDialog")?.view != null }
        val rules = activity.supportFragmentManager.findFragmentByTag("RouletteRuleDialog")!!.requireView()
            .findViewById<TextView>(R.id.tv_rules).text.toString()
        assertTrue(rules, rules.startsWith("Rules 1 9 80%\n")) // 1 - 0.1 - 0.1, not 79.99999%
    }

    /** Opens the roulette of [roomId], where [owner] has bet 30, for a user signed in now. */
    private fun openRoulette(owner: Long, roomId: Long): Pair<AppCompatActivity, BaseDialogFragment> {
        // Replaces any round for the room with a fresh one holding the owner's bet of 30, before
        // the new user signs in.
        server.store.party.roulettes[roomId] = Roulette(roomId).apply { bets[owner] = 30 }
        signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The router builds the dialog from its path; the non-null assertion fails the test if
        // nothing is registered there.
        val roulette = Router.instance.newTarget<BaseDialogFragment>("/game/roulette")!!
        // The arguments are set before show so that they are present when the dialog is created.
        roulette.arguments = Bundle().apply { putLong("extra_room_id", roomId) }
        roulette.show(activity.supportFragmentManager)
        // A jackpot of 30 means the round has been loaded from the server before the caller goes
        // on.
        idleUntil { roulette.view?.findViewById<TextView>(R.id.tv_jackpot_num)?.text?.toString() == "30" }
        return activity to roulette
    }
}
