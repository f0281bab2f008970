/*
 * Seeds the store with vehicle 41, already owned and in use for a day, and opens BagActivity on
 * tab 0. It takes the vehicle off through the row button and the ConfirmUseDialog that
 * VehiclesBagFragment shows. The list and its status are read through lambdas on every call,
 * because the RecyclerView and its adapter may not exist yet when a wait starts. The test passes
 * once the row shows the vehicle not in use and the store's owned record has using cleared.
 */
package com.calviren.misu.bag

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bag.data.BagGiftItem
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.vehicles.VehiclesBagFragment
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.store.data.StoreGoodType
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.Goods
import server.Owned
import server.StandInServer

/** The bag's vehicles tab (/bag): taking off the vehicle in use; the server records it and the tab shows it not in use. */
@RunWith(RobolectricTestRunner::class)
class BagRemoveTest {
    private val server = StandInServer().start().pointApp()
    private val uid = signIn(server)
    private var bag: ActivityController<BagActivity>? = null

    @After
    fun stop() {
        bag?.pause()?.stop()?.destroy() // ends the page's countdown timer
        server.shutdown()
    }

    @Test
    fun theVehicleInUseTakenOffIsNoLongerInUse() {
        server.store.goods[41] = Goods(41, StoreGoodType.CAR.type, goldCoins = 100, validPeriod = 86400L, previewUrl = "car41.png")
        // Expires 86_400_000 ms (one day) after the store's clock; using = true makes the row
        // start in use, so its button takes the vehicle off.
        server.store.owned[uid] = linkedMapOf(41L to Owned(41, server.store.now() + 86_400_000L, using = true))

        val intent = Intent(RuntimeEnvironment.getApplication(), BagActivity::class.java).putExtra("extra_index", 0)
        bag = Robolectric.buildActivity(BagActivity::class.java, intent).setup()
        val activity = bag!!.get()
        // A lambda rather than a value, so the view is looked up again on each call.
        val list = { activity.findViewById<RecyclerView>(R.id.rv_vehicles) }
        // Null until the list exists and holds exactly one BagGiftItem; singleOrNull keeps the
        // wait from throwing in the meantime.
        val status = { ((list()?.adapter as MultiTypeListAdapter<*>?)?.currentList?.singleOrNull() as? BagGiftItem)?.gift?.status }
        // Also waits for the row's view holder, which the click below needs.
        idleUntil { status() == BagGiftStatus.ACTIVATE_IN_USE.status && list().findViewHolderForAdapterPosition(0) != null }

        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn).performClick()
        val vehicles = activity.supportFragmentManager.fragments.filterIsInstance<VehiclesBagFragment>().single()
        idleUntil { vehicles.childFragmentManager.findFragmentByTag("ConfirmUseDialog")?.view != null }
        val confirm = vehicles.childFragmentManager.findFragmentByTag("ConfirmUseDialog") as CommonDialog
        confirm.requireView().findViewById<View>(com.calviren.frame.commonui.R.id.confirm_tv).performClick()
        // Waits for the list to show the item not in use, then checks that the store agrees.
        idleUntil { status() == BagGiftStatus.ACTIVATE_NOT_USE.status }
        assertFalse(server.store.owned.getValue(uid).getValue(41).using)
    }
}
