package app.route

import android.content.Context
import app.router.request.RouteRequest

/**
 * A route request from this context to path.
 */
fun Context.buildRequest(path: String): RouteRequest = Router.buildRequest(this, path)
