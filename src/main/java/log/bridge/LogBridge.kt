package log.bridge

import app.log.Logger
import app.log.Logger2
import app.config.model.ConfigHolder

/**
 * Serves as its own model and forwards every log call to Logger2 unchanged.
 */
class LogBridge : ConfigHolder, Logger {
    override val configLogger: Logger
        get() = this

    override fun logE(tag: String, msg: String, e: Exception?) {
        Logger2.error(tag, msg, e)
    }

    override fun logInfo(tag: String, msg: String) {
        Logger2.info(tag, msg)
    }
}
