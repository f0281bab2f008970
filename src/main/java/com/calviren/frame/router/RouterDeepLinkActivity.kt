package com.calviren.frame.router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.route.Router
import app.router.navigator.Navigator
import com.calviren.frame.router.manager.deeplinkRouterManager

/**
 * Entry for deep links and push clicks (ACTION_VIEW with a link as data). It reports the click,
 * lets the registered navigator unwrap share links, then opens the link's route: through
 * MainActivity when the app is not running yet, at once otherwise. The link's query parameters
 * go along as string extras.
 */
class RouterDeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigator = deeplinkRouterManager
        navigator.fillIntent(intent)
        navigator.resolveUri(intent) { uri -> dispatch(navigator, uri) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        val navigator = deeplinkRouterManager
        navigator.fillIntent(getIntent())
        navigator.resolveUri(getIntent()) { uri -> dispatch(navigator, uri) }
    }

    private fun dispatch(navigator: Navigator, uri: Uri?) {
        val path = uri?.path.orEmpty()
        // Not running yet (or nothing to open): MainActivity starts as usual, checks the session
        // and then routes the dispatch path itself, with these extras copied onto the request.
        if (path.isEmpty() || !navigator.isVisible) {
            val request = Router.buildRequest(this, navigator.url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (path.isNotEmpty()) {
                request.putString("key_dispatch_path", Router.resolveUrl(path))
            }
            putQuery(request.intent, uri)
            request.navigate()
            finish()
            return
        }
        if (!navigator.isEnabled) {
            Router.buildRequest(this, navigator.subtitle).navigate()
            finish()
            return
        }
        val request = Router.buildRequest(this, path)
        putQuery(request.intent, uri)
        if (path == navigator.title) {
            // Entering a room runs its interceptor with this activity as context; the interceptor
            // finishes it once the room is entered or given up.
            request.putBoolean("extra_finish_deeplink_activity", true).navigate()
        } else {
            request.navigate()
            finish()
        }
    }

    private fun putQuery(intent: Intent, uri: Uri?) {
        if (uri == null || uri.isOpaque) return
        for (name in uri.queryParameterNames) {
            intent.putExtra(name, uri.getQueryParameter(name))
        }
    }
}
