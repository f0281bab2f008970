/*
 * Checks that each way a link reaches RouterDeepLinkActivity ends on WebViewActivity loading the
 * page. StartApp.awaitNextActivity follows each hop of the chain of started activities.
 * assertOpensThePage then builds the final activity and reads the URL its WebView last loaded. The
 * cold-start test drives the chain through MainActivity by zeroing AppUtil's private static
 * activityCount, and restores that counter afterwards.
 */
package com.calviren.misu.router

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import com.calviren.misu.MainActivity
import java.net.URLEncoder
import com.calviren.misu.R
import com.calviren.misu.StartApp
import com.calviren.misu.signIn
import com.calviren.misu.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** A link into the app (calviren://misu/<route>?<extras>) opens its route through RouterDeepLinkActivity while the app runs. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val server = StandInServer().start().pointApp()
    /**
     * The target page; each link carries it Uri-encoded in extra_url.
     */
    private val page = "https://h5.service.example/event"

    @After
    fun stop() = server.shutdown()

    /**
     * A null intent, meaning nothing was started, fails the first assertion with a null class
     * name.
     */
    private fun assertOpensThePage(intent: Intent?) {
        assertEquals(WebViewActivity::class.java.name, intent?.component?.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val loaded = shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // startsWith lets the app append its own query to the page and still pass. The loaded URL
        // is the failure message.
        assertTrue(loaded, loaded.startsWith(page))
    }

    @Test
    fun aLinkOpensItsPageWhileTheAppRuns() {
        signIn(server)
        // An activity already created means the app counts as running, so the link is expected to
        // go straight to the page.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // a screen of the app is open
        // Uri.encode escapes the page's ":", "/" and "?", so the whole page URL stays one
        // extra_url value.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calviren://misu/web/full_screen?extra_url=" + Uri.encode(page)))
        val deepLink = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, link).setup().get()
        assertOpensThePage(StartApp.awaitNextActivity(deepLink))
    }

    @Test
    fun aShareLinkOpensTheLinkItCarries() {
        signIn(server)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // the long form of a shared link (ShareManager.requestShareLink): the app's link sits in its query
        val target = "calviren://misu/web/full_screen?extra_url=" + Uri.encode(page)
        // The target is URLEncoder-encoded, and appendQueryParameter then encodes it again. The
        // link parameter is therefore encoded twice on the way in.
        val share = Uri.parse("https://share.example").buildUpon().appendQueryParameter("link", URLEncoder.encode(target, "UTF-8")).build()
        val deepLink = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, share)).setup().get()
        assertOpensThePage(StartApp.awaitNextActivity(deepLink))
    }

    @Test
    fun aLinkStartsTheAppWhichOpensItsPageAfterTheSplash() {
        signIn(server)
        AppPref.needRegister = false
        AppPref.isEnableETP = true
        // no screen of the app runs yet, as in a fresh process (earlier tests' activities stay created in this JVM:
        // they count again afterwards)
        val running = AppUtil::class.java.getDeclaredField("activityCount").apply { isAccessible = true }
        val earlier = running.getInt(null)
        // With the count at 0, the deep link sees no running screen and is expected to start
        // MainActivity instead of the page.
        running.setInt(null, 0)
        try {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("calviren://misu/web/full_screen?extra_url=" + Uri.encode(page)))
            val deepLink = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, link).setup().get()

            val start = StartApp.awaitNextActivity(deepLink)!!
            assertEquals(MainActivity::class.java.name, start.component?.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
            // MainActivity, started with the link's intent, is the hop that finally opens the
            // page.
            assertOpensThePage(StartApp.awaitNextActivity(main))
        } finally {
            // Adds back the count from before the test to whatever this test created. For example,
            // 3 before and 2 created here gives 5.
            running.setInt(null, earlier + running.getInt(null))
        }
    }
}
