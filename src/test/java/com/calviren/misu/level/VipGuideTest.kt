package com.calviren.misu.level

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.resource.ResourceUtils
import app.route.Router
import app.url.UrlConstants
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.idleUntil
import com.calviren.misu.level.data.VipBlockType
import com.calviren.misu.signIn
import com.calviren.misu.webview.PayWebViewActivity
import level.vip.api.VipModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** The VIP guide (/vip_guide) for a VIP-only gift names the VIP it needs; joining opens the VIP pay page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VipGuideTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aVipGiftGuideOpensTheVipPayPage() {
        val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = Router.newTarget<BaseDialogFragment>("/vip_guide")!!
        dialog.arguments = Bundle().apply {
            putInt("extra_block_type", VipBlockType.SendVipGift.type)
            putInt("extra_vip_type", 3)
        }
        dialog.show(activity.supportFragmentManager)
        idleUntil { dialog.view != null }
        val vipName = VipModule.getVipType(3).vipName
        assertEquals(ResourceUtils.getString(com.calviren.misu.R.string.common_can_not_send_vip_gift, vipName, vipName),
            dialog.requireView().findViewById<TextView>(R.id.tv_desc).text.toString())

        dialog.requireView().findViewById<View>(R.id.btn_join_vip).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PayWebViewActivity::class.java.name, opened.component?.className)
        assertEquals(UrlConstants.vipUrl, opened.getStringExtra("extra_url"))
    }
}
