/*
 * Router shortcuts for payment pages. openPay opens /web/pay with the URL and an optional origin
 * as extras, and openRecharge navigates to whatever route the caller passes. Because the companion
 * is named PayRouter, both can be called directly on PayNavigation.
 */
package app.web.bridge.nav

import android.content.Context
import app.route.Router

interface PayNavigation {

    companion object PayRouter {
        fun openPay(context: Context, url: String, from: String? = null) {
            Router.instance.buildRequest(context, "/web/pay")
                .withString("extra_url", url)
                .withString("extra_from", from)
                .navigate()
        }

        /** Opens the recharge screen at [route]. */
        fun openRecharge(context: Context, route: String) {
            Router.instance.buildRequest(context, route).navigate()
        }
    }
}
