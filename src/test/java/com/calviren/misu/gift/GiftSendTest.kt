/*
 * Exercises the gift and wallet view models and the gift manager directly, without any UI, against
 * a StandInServer. sendTwoRoses seeds a receiver, the sender's balance and gift 5, then loads the
 * sender's currency list. It fetches the gift's details through the manager and calls sendGift
 * with a count of 2. Each test then awaits the view models' live data and checks the outcome
 * against the server's store. The last test replaces the server's gift-lookup handler, so a lookup
 * for an unknown id succeeds but carries no gift.
 */
package com.calviren.misu.gift

import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.gift.manager.getGiftManager
import com.calviren.misu.gift.viewmodel.GiftViewModel
import com.calviren.misu.signIn
import com.calviren.misu.wallet.data.DiamondRecordType
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Gift
import server.StandInServer

/** A gift sent from a profile costs the sender its price and shows on the receiver's gift wall and in their income records. */
@RunWith(RobolectricTestRunner::class)
class GiftSendTest {
    private val server = StandInServer().start().pointApp()
    private val sender = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aGiftSentCostsTheSenderAndReachesTheReceiver() {
        val (receiver, viewModel) = sendTwoRoses(coins = 100)
        assertTrue(await(viewModel.getGiftPairs()).first is Result2.Success)
        // 100 − 2 × 30 = 40.
        assertEquals(40L, server.store.coins[sender])

        viewModel.pullGiftWall(receiver)
        val wall = (await(viewModel.getGiftWallResult()) as Result2.Success).data.data!!.userGiftWall
        // The wall pairs gift id with count: two roses give 5 to 2.
        assertEquals(listOf(5L to 2), wall.map { it.giftId to it.count })

        signIn(server, receiver) // the receiver's income records add the gift's diamonds
        val wallet = WalletViewModel()
        wallet.getDiamondRecordList()
        // single() fails unless exactly one diamond record exists for the receiver.
        val record = (await(wallet.diamondRecordsLiveData) as Result2.Success).data.single().first
        // 60 = 2 roses × 30 coins, recorded as an addition.
        assertEquals(DiamondRecordType.ADD.value to 60, record.type to record.amount)
    }

    @Test
    fun aGiftDearerThanTheBalanceIsNotSent() {
        val (_, viewModel) = sendTwoRoses(coins = 50)
        // Two roses cost 60, more than the balance of 50, so the send fails.
        assertTrue(await(viewModel.getGiftPairs()).first is Result2.Failure)
        // A failed send leaves the balance untouched.
        assertEquals(50L, server.store.coins[sender])
    }

    @Test
    fun aGiftAnsweredWithoutItsDetailsIsSkipped() {
        server.store.gifts[5] = Gift(5, "rose", price = 30)
        // the server answers a removed gift's lookup with success and no gift
        server.http("GET", "config/getGiftConfigById") { call -> call.store.gifts[call.long("giftId")]?.let { call.store.giftInfo(it) } }
        // The store has no gift 906, so its lookup answers with no gift. Only gift 5 comes back.
        val gifts = (await { getGiftManager().getGiftsByIds(setOf(5L, 906L)) } as Result2.Success).data
        assertEquals(listOf(5L), gifts.map { it.id })
    }

    /** The sender, holding [coins], sends a new user two roses (30 coins each) from the receiver's profile. */
    private fun sendTwoRoses(coins: Long): Pair<Long, GiftViewModel> {
        val receiver = server.store.createUser().uid
        server.store.coins[sender] = coins
        server.store.gifts[5] = Gift(5, "rose", price = 30)
        val wallet = WalletViewModel()
        wallet.getMyCurrencyList()
        // Waits for the sender's currency list to load before the send starts.
        await(wallet.userCurrencyLiveData)

        val gift = (await { getGiftManager().getGiftInfo(5) } as Result2.Success).data
        val viewModel = GiftViewModel()
        // The 2 is the count of gifts sent. USER_PROFILE marks the send as coming from a profile.
        viewModel.sendGift(setOf(receiver), gift, 2, GiftSendScene.USER_PROFILE.scene, false, 0)
        return receiver to viewModel
    }
}
