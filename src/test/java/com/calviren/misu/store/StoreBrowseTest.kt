/*
 * Seeds two frames and one car, opens the store at tab index 1 and waits until the frame list
 * holds two rows. It reads the goods behind the adapter's current list and compares their ids and
 * prices in order, after checking that no control on screen is empty.
 */
package com.calviren.misu.store

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.store.data.StoreGoodType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Goods
import server.StandInServer
import store.goods.model.StoreGoodsItem

/** Browsing the store (/store): the frames tab lists the frames the operator sells, at their prices. */
@RunWith(RobolectricTestRunner::class)
class StoreBrowseTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun framesTabListsTheFramesOnSale() {
        server.store.goods[31] = Goods(31, StoreGoodType.FRAME.type, goldCoins = 300, validPeriod = 7 * 86400L, previewUrl = "frame31.png")
        server.store.goods[32] = Goods(32, StoreGoodType.FRAME.type, goldCoins = 500, validPeriod = 30 * 86400L, previewUrl = "frame32.png")
        // This good has the car type, so the frames tab must leave it out and keep its count at 2.
        server.store.goods[41] = Goods(41, StoreGoodType.CAR.type, goldCoins = 900, validPeriod = 7 * 86400L)
        signIn(server)

        val intent = Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java).putExtra("extra_index", 1)
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        // Polls for exactly 2 items, since the list may be absent or empty until the server
        // answers.
        idleUntil { activity.findViewById<RecyclerView>(R.id.rv_frame)?.adapter?.itemCount == 2 }
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_frame).adapter as MultiTypeListAdapter<*>
        val goods = adapter.currentList.map { (it as StoreGoodsItem).goodsInfo }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))
        // Order is part of the check: 31 must come before 32.
        assertEquals(listOf(31L to 300, 32L to 500), goods.map { it.id to it.goldCoins })
    }
}
