/*
 * Answers the bridge method "stat" by passing the page's event id and event map to
 * FirebaseReporter.logEventMap, with no callback reply.
 */
package app.jsbridge.handler

import app.jsbridge.callback.JSCallback
import com.calviren.frame.statistics.FirebaseReporter

class StatHandler : JSHandler<StatRequestData, Any> {


    override val name: String = "stat"

    override fun handle(data: StatRequestData, callback: JSCallback<Any>?) {
        FirebaseReporter.logEventMap(data.eventId, data.events)
    }
}
