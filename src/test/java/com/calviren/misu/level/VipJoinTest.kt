/*
 * Creates the /vip_join dialog through the router, gives it VIP type 2 as an argument and shows it
 * over a bare activity. The test checks the title for that VIP's name and then clicks join. It
 * builds the pay activity from the recorded intent and checks the URL its WebView loaded. The
 * server lives for one test instance and is shut down after it.
 */
package com.calviren.misu.level

import android.app.Application
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.resource.ResourceUtils
import app.route.Router
import app.url.UrlConstants
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.idleUntil
import com.calviren.misu.signIn
import com.calviren.misu.webview.PayWebViewActivity
import level.vip.api.VipModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The VIP dialog (/vip_join) a VIP-only gift opens: it names the VIP, and joining opens the web pay page (/web/pay) for it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VipJoinTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun joiningOpensThePayPageOfThatVip() {
        val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server
        signIn(server)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // newTarget returns a nullable value, so the `!!` stops the test at this line when the
        // route gives nothing.
        val dialog = Router.newTarget<BaseDialogFragment>("/vip_join")!!
        // The arguments are set before show, so they are already in place when the dialog is
        // created. The type 2 recurs in getVipType(2) and in the expected `?vipType=2` query.
        dialog.arguments = Bundle().apply { putInt("extra_vip_type", 2) }
        dialog.show(activity.supportFragmentManager)
        idleUntil { dialog.view != null }
        // After the view exists, queued main-thread work is run so that the title and controls are
        // checked after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(dialog.requireView()))
        val vipName = VipModule.getVipType(2).vipName
        // This string takes the VIP name as its single format argument.
        assertEquals(ResourceUtils.getString(com.calviren.misu.R.string.common_spicial_for_nobel, vipName),
            dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())

        dialog.requireView().findViewById<View>(R.id.btn_join_vip).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PayWebViewActivity::class.java.name, opened.component?.className)
        // A recorded intent does not launch anything by itself, so the pay activity is built from
        // it here to see what it loads.
        val page = Robolectric.buildActivity(PayWebViewActivity::class.java, opened).setup().get()
        val web = page.findViewById<WebView>(com.calviren.misu.webview.R.id.web_view)
        // startsWith lets the URL carry more after `vipType=2`, for example further query
        // parameters.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(UrlConstants.vipUrl + "?vipType=2"))
    }
}
