/*
 * Completes a route by starting the activity registered for the request's path. handle puts the
 * target class on the request's intent and reads a request code from its extras, with -1 when the
 * extra is absent. From an Activity the start is posted to the UI thread and asks for a result
 * when the code is not -1. From any other context startActivity is used.
 */
package app.router.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.route.RouteBinder
import app.route.Router
import app.router.request.RouteRequest

class ActivityRouteHandler : RouteHandler() {
    override fun setCallback(binder: RouteBinder?) {
        // activity routes do not bind a callback
    }

    companion object {
        // request code -1 means the activity is started without waiting for a result
        private fun launch(requestCode: Int, context: Context, intent: Intent) {
            if (requestCode == -1) {
                context.startActivity(intent)
            } else {
                val activity = context as? Activity
                activity?.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun handle(request: RouteRequest) {
        val context = request.context ?: return
        // Nothing starts when the request has no context or the path has no registered class.
        val targetClass: Class<*> = Router.instance.findRouteClass(request.path) ?: return

        val intent = request.intent
        val requestCode = intent.getIntExtra("com.calviren.frame.router.request_code", -1)
        intent.setClass(context, targetClass)
        if (context !is Activity) {
            if (requestCode == -1) {
                context.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        } else {
            context.runOnUiThread { launch(requestCode, context, intent) }
        }
    }
}
