/*
 * Opens a deep link whose sub_page asks for the VIP guide, checks that the router resolves it to
 * the wallet screen, then builds that screen and waits for the guide dialog to appear over it.
 * Once the dialog has a laid-out view, the test checks its description text for VIP type 3 and
 * that its join button starts the pay web page with the VIP URL. The server is created with the
 * test instance and shut down after the test by stop.
 */
package com.calviren.misu.level

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.resource.ResourceUtils
import app.url.UrlConstants
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.misu.StartApp
import com.calviren.misu.idleUntil
import com.calviren.misu.level.data.VipBlockType
import com.calviren.misu.signIn
import com.calviren.misu.wallet.WalletActivity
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
import com.calviren.misu.emptyControls
import android.os.Looper

/**
 * The VIP guide (/vip_guide) opens as a link's sub page (calviren://misu/<route>?sub_page=/vip_guide&<its extras>,
 * BaseActivity.handleSubPageIntent) over the screen the link opens; for a VIP-only gift it names the VIP it needs,
 * and joining opens the VIP pay page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VipGuideTest {
    /**
     * Each test instance starts its own server. stop shuts it down after the test, so state seeded
     * here does not carry over.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aLinksVipGuideOpensTheVipPayPage() {
        val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        signIn(server)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // a screen of the app is open
        // The sub_page route and its extras ride in the link's query. The VIP type 3 given here is
        // read back through VipModule.getVipType(3) below to build the expected text.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calviren://misu/wallet?sub_page=/vip_guide" +
            "&extra_block_type=${VipBlockType.SendVipGift.type}&extra_vip_type=3"))
        val deepLink = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, link).setup().get()
        // The result is the intent the deep-link activity started. The `!!` fails the test here
        // when none was started.
        val opened = StartApp.awaitNextActivity(deepLink)!!
        assertEquals(WalletActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(WalletActivity::class.java, opened).setup()

        // This is a lambda, so each call searches the wallet screen's fragments again, because the
        // dialog is added later. The dialog is matched by simple class name. singleOrNull gives
        // null both when no such dialog is shown and when more than one is.
        val guide = { screen.get().supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().singleOrNull { it.javaClass.simpleName == "VipGuideDialog" } }
        idleUntil { guide()?.view != null }
        // Runs the posts still queued after the view exists, so the view is checked after those
        // posts have run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(guide()!!.requireView()))
        val vipName = VipModule.getVipType(3).vipName
        // The resource takes two format arguments, and both are filled with the VIP name.
        assertEquals(ResourceUtils.getString(com.calviren.misu.R.string.common_can_not_send_vip_gift, vipName, vipName),
            guide()!!.requireView().findViewById<TextView>(R.id.tv_desc).text.toString())

        guide()!!.requireView().findViewById<View>(R.id.btn_join_vip).performClick()
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(PayWebViewActivity::class.java.name, pay.component?.className)
        // The extra must equal vipUrl exactly, with nothing appended.
        assertEquals(UrlConstants.vipUrl, pay.getStringExtra("extra_url"))
        screen.destroy() // its view models leave the process-wide wallet manager
    }
}
