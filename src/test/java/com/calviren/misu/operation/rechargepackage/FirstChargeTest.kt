package com.calviren.misu.operation.rechargepackage

import android.content.Intent
import entrance.model.FirstChargeEntrance
import j.m.a.d.p.l.adapter.BaseBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.url.UrlConstants
import com.calviren.frame.commonui.widget.banner.Banner
import com.calviren.misu.idleUntil
import com.calviren.misu.room.RoomTestBase
import com.calviren.misu.room.openRoom
import com.calviren.misu.signInConnected
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first charge: in a room, a user who has not recharged (v1/first_pay/is_first_pay) finds its entry in the game banner (GameComp), which opens the first top-up page. */
@RunWith(RobolectricTestRunner::class)
class FirstChargeTest : RoomTestBase() {
    @Test
    fun theRoomsFirstChargeEntryOpensTheFirstTopUpPage() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me)
        val controller = openRoom(room.roomId)
        val screen = controller.get()
        val banner = screen.findViewById<Banner>(com.calviren.misu.room.R.id.top_banner)
        val pager = banner.getChildAt(0) as ViewPager2
        val entries = { (pager.adapter as BaseBindingAdapter<*, *>?)?.items.orEmpty() }
        // the banner may hold other entries too (games, activities): turn to the first charge's
        idleUntil { banner.isShown && entries().any { it is FirstChargeEntrance } }
        banner.setCurrentItem(entries().indexOfFirst { it is FirstChargeEntrance })
        val list = pager.getChildAt(0) as RecyclerView
        val entry = { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.getTag(com.calviren.frame.commonui.R.id.banner_data_key) is FirstChargeEntrance } }
        idleUntil { entry() != null }
        entry()!!.performClick()
        var opened: Intent? = null
        idleUntil { opened = shadowOf(screen).nextStartedActivity ?: opened; opened?.getStringExtra("extra_url") == UrlConstants.firstTopupUrl }
        controller.destroy()
    }
}
