package com.calviren.frame.router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.log.Logger2
import app.route.Router
import app.router.navigator.Navigator
import com.calviren.frame.router.manager.getDeeplinkRouterManager

/**
 * Entry for deep links and notification taps. The registered navigator delegate reports the tap,
 * resolves the link and says which pages to use: url is the home page, opened first when no other
 * page runs; subtitle the page for a user who is not signed in; title the room page, whose enter
 * interceptor finishes this activity itself once it no longer needs it. The link's query
 * parameters go to the route as string extras.
 */
class RouterDeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val navigator = getDeeplinkRouterManager()
        navigator.fillIntent(intent)
        navigator.resolveUri(intent) { uri ->
            runOnUiThread { open(navigator, uri) }
        }
    }

    private fun open(navigator: Navigator, uri: Uri?) {
        Logger2.info("tag_router", "RouterDeepLinkActivity, open uri:$uri")
        if (!navigator.isEnabled) {
            // The home page leads to sign-in by itself when the app was not running.
            Router.buildRequest(this, if (navigator.isVisible) navigator.subtitle else navigator.url).navigate()
            finish()
            return
        }
        if (!navigator.isVisible) {
            Router.buildRequest(this, navigator.url).navigate()
        }
        if (uri == null) {
            finish()
            return
        }
        val request = Router.buildRequest(this, uri.buildUpon().clearQuery().fragment(null).build().toString())
        for (name in uri.queryParameterNames) {
            request.putString(name, uri.getQueryParameter(name))
        }
        val keepOpen = request.path == navigator.title
        request.putBoolean("extra_finish_deeplink_activity", keepOpen).navigate()
        if (!keepOpen) {
            finish()
        }
    }
}
