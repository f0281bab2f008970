/*
 * Gives the signed-in user coins and two frames in the store, buys frame 31 through the store
 * manager, then opens BagActivity on its frames tab and wears that frame. Frame 32 is priced but
 * never bought, so a list holding only one item also shows that unbought frames are left out.
 * Wearing goes through the row button and a ConfirmUseDialog in FramesBagFragment's child fragment
 * manager. The test waits for the list item to show in use, then checks the owned record in the
 * store. The activity controller is kept in a field so stop can tear the page down before the
 * server stops.
 */
package com.calviren.misu.bag

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bag.data.BagGiftItem
import app.result.Result2
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.await
import com.calviren.misu.bag.data.BagGiftStatus
import com.calviren.misu.bag.frames.FramesBagFragment
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.manager.getStoreManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Goods
import server.StandInServer

/** The bag's frames tab (/bag) lists the frames the user bought, and wearing one marks it in use. */
@RunWith(RobolectricTestRunner::class)
class BagFramesTest {
    private val server = StandInServer().start().pointApp()
    /**
     * Signed in during construction, before any test body runs, so uid is the account the store
     * entries below belong to.
     */
    private val uid = signIn(server)
    private var bag: ActivityController<BagActivity>? = null

    @After
    fun stop() {
        bag?.pause()?.stop()?.destroy() // ends the page's countdown timer
        server.shutdown()
    }

    @Test
    fun framesTabListsBoughtFramesAndWearingOneMarksItInUse() {
        // 500 coins covers frame 31 at 300.
        server.store.coins[uid] = 500
        server.store.goods[31] = Goods(31, StoreGoodType.FRAME.type, goldCoins = 300, validPeriod = 7 * 86400L, previewUrl = "frame31.png")
        server.store.goods[32] = Goods(32, StoreGoodType.FRAME.type, goldCoins = 100, validPeriod = 7 * 86400L, previewUrl = "frame32.png")
        // After this call, frame 31 is the one the frames list is expected to show.
        assertTrue(await { getStoreManager.removeGood(31) } is Result2.Success)

        // Index 1 is the tab whose rv_frames list is read below.
        val intent = Intent(RuntimeEnvironment.getApplication(), BagActivity::class.java).putExtra("extra_index", 1)
        bag = Robolectric.buildActivity(BagActivity::class.java, intent).setup()
        val activity = bag!!.get()
        // An itemCount of exactly 1 also shows that frame 32, never bought, is left out.
        idleUntil { activity.findViewById<RecyclerView>(R.id.rv_frames)?.adapter?.itemCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.rv_frames)
        val frame = ((list.adapter as MultiTypeListAdapter<*>).currentList.single() as BagGiftItem).gift
        assertEquals(31L, frame.id)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView))

        // The row's button opens a confirm dialog instead of acting at once.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn).performClick()
        val frames = activity.supportFragmentManager.fragments.filterIsInstance<FramesBagFragment>().single()
        // The dialog is added asynchronously, so this waits for its view before looking it up.
        idleUntil { frames.childFragmentManager.findFragmentByTag("ConfirmUseDialog")?.view != null }
        val confirm = frames.childFragmentManager.findFragmentByTag("ConfirmUseDialog") as CommonDialog
        confirm.requireView().findViewById<View>(com.calviren.frame.commonui.R.id.confirm_tv).performClick()
        // Waits for the refreshed list to mark the item in use before checking the server's
        // record.
        idleUntil { ((list.adapter as MultiTypeListAdapter<*>).currentList.single() as BagGiftItem).gift.status == BagGiftStatus.ACTIVATE_IN_USE.status }
        assertTrue(server.store.owned.getValue(uid).getValue(31).using)
    }
}
