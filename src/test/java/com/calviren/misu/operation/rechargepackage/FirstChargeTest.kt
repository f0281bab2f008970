package com.calviren.misu.operation.rechargepackage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.url.UrlConstants
import com.calviren.frame.commonui.widget.banner.Banner
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.room.openRoom
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.signInConnected
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The first charge: in a room, a user who has not recharged (v1/first_pay/is_first_pay) finds its entry in the game banner (GameComp), which opens the first top-up page. */
@RunWith(RobolectricTestRunner::class)
class FirstChargeTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        server.shutdown()
    }

    @Test
    fun theRoomsFirstChargeEntryOpensTheFirstTopUpPage() {
        val me = signInConnected(server)
        val room = server.store.createRoom(me)
        val controller = openRoom(room.roomId)
        val screen = controller.get()
        val banner = screen.findViewById<Banner>(com.calviren.misu.room.R.id.top_banner)
        val entry = { ((banner.getChildAt(0) as ViewPager2).getChildAt(0) as RecyclerView).getChildAt(0) }
        idleUntil { banner.isShown && entry()?.hasOnClickListeners() == true }
        entry()!!.performClick()
        assertEquals(UrlConstants.firstTopupUrl, shadowOf(screen).nextStartedActivity?.getStringExtra("extra_url"))
        controller.destroy()
    }
}
