/*
 * Forwards each LogSink message as a LOG-action LogErrorStatEvent, setting tag and message
 * parameters before reporting it.
 */
package app.log2

import app.log.LogSink
import com.calviren.misu.log.stat.LogErrorStatEvent

class ErrorLogReporter : LogSink {
    override fun log(tag: String, msg: String) {
        val event = LogErrorStatEvent(LogErrorStatEvent.Action.LOG).apply {
            tagParam.setValue(tag)
            msgParam.setValue(msg)
        }
        event.report()
    }
}
