package com.calviren.misu.game.roulette

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.result.Result2
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.commonui.widget.roulette.RouletteView
import com.calviren.misu.R
import com.calviren.misu.App
import com.calviren.misu.game.roulette.dialog.RouletteWinnerDialog
import com.calviren.misu.game.roulette.manager.RouletteManager
import com.calviren.misu.idleUntil
import com.calviren.misu.signInConnected
import org.robolectric.Robolectric
import server.Roulette
import server.party
import com.calviren.misu.await
import com.calviren.misu.game.roulette.manager.getRouletteManager
import com.calviren.misu.game.roulette.viewmodel.RouletteViewModel
import com.calviren.misu.signIn
import com.calviren.misu.wallet.manager.walletManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import com.calviren.misu.emptyControls
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * Bets in a room's roulette fill its jackpot, one bet a user; the view model reads the round. The open roulette's
 * bet buttons bet their amounts (too few coins open the wallet dialog) and show the round's players on the wheel;
 * the bet that fills the round plays it, and the open roulette shows its winner (RouletteWinnerDialog), which closes itself
 * 5 seconds on, also with the app in the background.
 */
@RunWith(RobolectricTestRunner::class)
class RouletteTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun betsFillTheRoundsJackpot() {
        val owner = server.store.createUser().uid
        val room = server.store.createRoom(owner)
        for (uid in listOf(owner, server.store.createUser().uid)) {
            server.store.coins[uid] = 100
            signIn(server, uid)
            assertTrue(await { getRouletteManager().placeBet(30, room.roomId) } is Result2.Success)
        }
        assertTrue(await { getRouletteManager().placeBet(30, room.roomId) } is Result2.Failure)

        val info = (await(RouletteViewModel().getSuperWinnerInfo(room.roomId)) as Result2.Success).data
        assertEquals(listOf(2, 60), listOf(info.playerCount, info.bonusPool))
        assertEquals(70L, server.store.coins[owner])
    }

    @Test
    fun aRoundResultAnsweredWithoutItsPlayerIsAFailure() {
        val room = server.store.createRoom(server.store.createUser().uid)
        signIn(server)
        server.http("GET", "superwinner/getLotteryResult") { null }
        assertTrue(await(RouletteViewModel().getRouletteRoundResult(room.roomId)) is Result2.Failure)
    }

    @Test
    fun theBetThatFillsTheRoundShowsItsWinner() {
        val owner = server.store.createUser().uid
        val room = server.store.createRoom(owner)
        server.store.party.rouletteLimit = 3
        server.store.party.roulettes[room.roomId] = Roulette(room.roomId).apply { bets[owner] = 50 }
        val me = signInConnected(server)
        server.store.coins[me] = 150
        assertTrue(await { walletManager.getUserCurrency() } is Result2.Success)
        // the manager is one a process: made under an earlier test's App, it listens on that App's socket
        (getRouletteManager() as RouletteManager).let { App.instance.networkService.register(it.WinnerNotifyListener()) }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        val roulette = Router.instance.newTarget<BaseDialogFragment>("/game/roulette")!!
        roulette.arguments = Bundle().apply { putLong("extra_room_id", room.roomId) }
        roulette.show(activity.supportFragmentManager)
        idleUntil { roulette.view != null }
        val wheel = roulette.requireView().findViewById<RouletteView>(R.id.roulette_view)
        idleUntil { wheel.getPlayerIds() == listOf(owner) }
        val bets = listOf(R.id.btn_bet_1, R.id.btn_bet_2, R.id.btn_bet_3, R.id.btn_bet_4).map { roulette.requireView().findViewById<TextView>(it) }
        assertEquals(listOf("100", "500", "1000", "10000"), bets.map { it.text.toString() })

        // too few coins: the wallet dialog, and no bet
        bets[3].performClick()
        idleUntil { roulette.childFragmentManager.fragments.any { it is CommonDialog } }
        assertEquals(150L, server.store.coins[me])
        // a bet refreshes the round
        bets[0].performClick()
        idleUntil { wheel.getPlayerIds() == listOf(owner, me) }
        assertEquals("150", roulette.requireView().findViewById<TextView>(R.id.tv_jackpot_num).text.toString())
        assertEquals(50L, server.store.coins[me])

        // a third user's bet fills the round (me still listening on my socket)
        val third = signIn(server).also { server.store.coins[it] = 50 }
        assertTrue(await { getRouletteManager().placeBet(50, room.roomId) } is Result2.Success)

        var winner: RouletteWinnerDialog? = null
        idleUntil { winner = activity.supportFragmentManager.fragments.filterIsInstance<RouletteWinnerDialog>().lastOrNull(); winner?.view != null }
        // the jackpot of 200 less the 5% rebates of the owner and the house
        assertEquals("180", winner!!.requireView().findViewById<TextView>(R.id.tv_win_coin).text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(winner!!.requireView()))
        val name = winner!!.requireView().findViewById<TextView>(R.id.tv_name).text.toString()
        assertTrue(name, name in listOf(owner, me, third).map { server.store.users[it]!!.name })
        // the app goes to the background before the winner closes itself, 5 seconds after it showed
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertTrue(activity.supportFragmentManager.fragments.none { it is RouletteWinnerDialog })
    }
}
