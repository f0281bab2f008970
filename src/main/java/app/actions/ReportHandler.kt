/*
 * Forwards a page analytics event to AppsFlyer or Firebase, depending on the request's type
 * string.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import com.appsflyer.AppsFlyerLib
import com.calviren.frame.statistics.FirebaseReporter
import com.calviren.frame.util.AppUtil
import com.calviren.misu.webview.jsnativemethod.ReportType

/**
 * 数据上报
 */
class ReportHandler : JSHandler<ReportMethodRequest, Any> {
    override val name: String = "report"

    override fun handle(data: ReportMethodRequest, callback: JSCallback<Any>?) {
        val type = data.type
        // A type that matches no ReportType value is dropped silently.
        if (type == ReportType.APPS_FLYER.type) {
            AppsFlyerLib.getInstance().logEvent(AppUtil.appContext, data.eventName, data.params)
        } else if (type == ReportType.FIREBASE.type) {
            // The Firebase path needs params and drops the event when they are null. The AppsFlyer
            // call above passes them as received.
            val params = data.params ?: return
            FirebaseReporter.logEventMap(data.eventName, params)
        } else if (type == ReportType.ETP.type) {
            val params = data.params ?: return
            FirebaseReporter.logEventMap(data.eventName, params)
        }
    }
}
