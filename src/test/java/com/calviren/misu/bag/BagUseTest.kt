/*
 * Seeds vehicle 41 as owned for a day, then drives BagViewModel directly with no screen. The model
 * comes from a ViewModelProvider over a store the test owns, so stop can clear it. dealBagGift
 * posts a triple whose third part is the result. A Success there and the store's using flag are
 * the two checks that the vehicle is in use.
 */
package com.calviren.misu.bag

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.result.Result2
import com.calviren.misu.await
import com.calviren.misu.bag.data.DealBagGiftType
import com.calviren.misu.bag.viewmodel.BagViewModel
import com.calviren.misu.signIn
import com.calviren.misu.store.data.StoreGoodType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Goods
import server.Owned
import server.StandInServer

/** A vehicle used from the bag is the one in use. */
@RunWith(RobolectricTestRunner::class)
class BagUseTest {
    private val server = StandInServer().start().pointApp()
    private val uid = signIn(server)
    /**
     * Owned by the test, so its models are cleared in stop before the server shuts down.
     */
    private val viewModels = ViewModelStore()

    @After
    fun stop() {
        viewModels.clear()
        server.shutdown()
    }

    @Test
    fun aVehicleUsedFromTheBagIsInUse() {
        server.store.goods[41] = Goods(41, StoreGoodType.CAR.type, goldCoins = 100, validPeriod = 86400L, url = "car41.svga")
        server.store.owned[uid] = linkedMapOf(41L to Owned(41, server.store.now() + 86_400_000L))

        // NewInstanceFactory builds the model with its no-argument constructor; no activity or
        // fragment is involved.
        val bag = ViewModelProvider(viewModels, ViewModelProvider.NewInstanceFactory())[BagViewModel::class.java]
        bag.dealBagGift(41, 41, DealBagGiftType.ACTIVATE_OR_USE)
        // await waits for dealBagGiftResult to post, so the store check below runs after the call
        // finished.
        assertTrue(await(bag.dealBagGiftResult).third is Result2.Success)
        assertTrue(server.store.owned.getValue(uid).getValue(41).using)
    }
}
