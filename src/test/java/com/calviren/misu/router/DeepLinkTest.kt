package com.calviren.misu.router

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.calviren.frame.router.RouterDeepLinkActivity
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
    private val page = "https://h5.service.example/event"

    @After
    fun stop() = server.shutdown()

    private fun assertOpensThePage(intent: Intent?) {
        assertEquals(WebViewActivity::class.java.name, intent?.component?.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val loaded = shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(page))
    }

    @Test
    fun aLinkOpensItsPageWhileTheAppRuns() {
        signIn(server)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // a screen of the app is open
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calviren://misu/web/full_screen?extra_url=" + Uri.encode(page)))
        val deepLink = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, link).setup().get()
        assertOpensThePage(StartApp.awaitNextActivity(deepLink))
    }
}
