/*
 * Buys through the view models alone, with no screen. The wallet is loaded, the store lists frames
 * and buys the single one, and then the bag lists its frames. Each request is followed by await on
 * its LiveData before the next step starts.
 */
package com.calviren.misu.store

import app.result.Result2
import com.calviren.misu.bag.data.ItemBagGiftType
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.viewmodel.StoreViewModel
import com.calviren.misu.await
import com.calviren.misu.signIn
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Goods
import server.StandInServer

/** A frame bought in the store costs its coins and shows in the bag's frames. */
@RunWith(RobolectricTestRunner::class)
class StoreBuyTest {
    private val server = StandInServer().start().pointApp()
    private val uid = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun boughtFrameShowsInTheBag() {
        server.store.coins[uid] = 500
        server.store.goods[31] = Goods(31, StoreGoodType.FRAME.type, goldCoins = 300, validPeriod = 7 * 86400L, previewUrl = "frame31.png")
        // The balance is fetched before the purchase. 500 minus the frame's 300 leaves the 200
        // checked after the buy.
        val wallet = WalletViewModel()
        wallet.getMyCurrencyList()
        await(wallet.userCurrencyLiveData)

        val store = StoreViewModel()
        store.getStoreGoodList(StoreGoodType.FRAME)
        // single() fails unless the frames list holds exactly the one frame seeded.
        val frame = (await(store.getStoreGoodList()).second as Result2.Success).data.single()
        assertTrue(await(store.buyGood(frame.id, frame.goldCoins, StoreGoodType.FRAME.type)) is Result2.Success)
        assertEquals(200L, server.store.coins[uid])

        val bag = BagViewModel()
        bag.getItemBagGiftList(ItemBagGiftType.FRAME, 0)
        val (type, result) = await(bag.bubbleResult)
        assertEquals(ItemBagGiftType.FRAME, type)
        assertEquals(listOf(31L), (result as Result2.Success).data.bagGiftList.map { it.id })
    }
}
