/*
 * Seeds one frame with an animation URL and a preview image, opens the store at tab index 1, and
 * taps the first row's test-drive button. The preview is found by tag in the frames fragment's
 * child fragment manager. Once its view exists and the looper has run, no control may be empty and
 * its price must read 300.
 */
package com.calviren.misu.store

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.frame.FrameReviewDialog
import com.calviren.misu.store.frame.FrameStoreFragment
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

/** Trying a frame on in the store (/store) opens its preview at its price. */
@RunWith(RobolectricTestRunner::class)
class StorePreviewTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun tryingAFrameOnOpensItsPreview() {
        server.store.goods[31] = Goods(31, StoreGoodType.FRAME.type, goldCoins = 300, validPeriod = 7 * 86400L,
            url = "http://${server.address}/frame31.svga", previewUrl = "frame31.png")
        signIn(server)

        val intent = Intent(RuntimeEnvironment.getApplication(), StoreActivity::class.java).putExtra("extra_index", 1)
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        // Exactly one row is expected, so position 0 below is the seeded frame.
        idleUntil { activity.findViewById<RecyclerView>(R.id.rv_frame)?.adapter?.itemCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.rv_frame)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_test_drive).performClick()

        val frames = activity.supportFragmentManager.fragments.filterIsInstance<FrameStoreFragment>().single()
        idleUntil { frames.childFragmentManager.findFragmentByTag("FrameReviewFragment")?.view != null }
        val preview = frames.childFragmentManager.findFragmentByTag("FrameReviewFragment") as FrameReviewDialog
        // Runs pending main-thread work so the dialog is laid out and bound before its views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(preview.requireView()))
        assertEquals("300", preview.requireView().findViewById<TextView>(R.id.tv_price).text.toString())
    }
}
