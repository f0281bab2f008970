/*
 * Implements both logging interfaces by forwarding error and info messages to Logger2, and its
 * logger property returns this same instance.
 */
package app.log3

import app.log.Logger
import app.log.Logger2
import app.logging.LogSink

internal class AppLogger : LogSink, Logger {
    override val logger: Logger = this

    override fun logE(tag: String, msg: String, e: Exception?) {
        Logger2.error(tag = tag, msg = msg, e = e)
    }

    override fun logInfo(tag: String, msg: String) {
        Logger2.info(tag, msg)
    }
}
