package log.bridge

import app.log.Logger
import app.log.Logger2
import app.logging.LogSink

/**
 * Serves as its own logger and forwards every log call to Logger2 unchanged.
 */
class LogBridge : LogSink, Logger {
    override val logger: Logger
        get() = this

    override fun logE(tag: String, msg: String, e: Exception?) {
        Logger2.error(tag, msg, e)
    }

    override fun logInfo(tag: String, msg: String) {
        Logger2.info(tag, msg)
    }
}
