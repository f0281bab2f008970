package com.calviren.misu.gift

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.url.UrlConstants
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.idleUntil
import com.calviren.misu.room.constant.Room
import com.calviren.misu.signIn
import com.calviren.misu.webview.PayWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.Gift
import server.GiftTab
import server.StandInServer

/** A VIP gift sent from the profile's gift panel by a user below its VIP opens the VIP dialog (/vip_join), whose join opens that VIP's pay page; the gift is not sent. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VipGiftTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
    private val sender = signIn(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aVipGiftOpensTheVipDialogWhoseJoinOpensItsPayPage() {
        val receiver = server.store.createUser().uid
        server.store.coins[sender] = 100
        // an id of its own: the process-wide gift cache keeps an earlier test's gift of the same id and version
        server.store.gifts[8] = Gift(8, "crown", price = 30, tab = GiftTab(1, "hot", 0), vipType = 2)
        val (host, panel) = openProfileGiftPanel(receiver, Room.SendGiftEntrance.PROFILE_BTN)

        val gifts = panel.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        idleUntil { gifts.getSelectedGift()?.id == 8L }
        panel.requireView().findViewById<View>(R.id.send_btn).performClick()
        val vipDialog = { host.get().supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().singleOrNull { it.javaClass.simpleName == "VipJoinDialog" } }
        idleUntil { vipDialog()?.view != null }

        vipDialog()!!.requireView().findViewById<View>(com.calviren.misu.level.R.id.btn_join_vip).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PayWebViewActivity::class.java.name, opened.component?.className)
        assertEquals(UrlConstants.vipUrl + "?vipType=2", opened.getStringExtra("extra_url"))
        assertEquals(100L, server.store.coins[sender])
        host.destroy() // the panel's view models leave the process-wide managers
    }
}
