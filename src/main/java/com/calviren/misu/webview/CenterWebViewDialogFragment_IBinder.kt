/*
 * Sets the fragment's url from the extra_url argument, keeping the current url only when arguments
 * is null.
 */
package com.calviren.misu.webview

import app.route.RouteBinder

class CenterWebViewDialogFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val rtm = target as CenterWebViewDialogFragment
        rtm.url = if (rtm.arguments == null) rtm.url else rtm.arguments?.getString("extra_url")
    }
}
