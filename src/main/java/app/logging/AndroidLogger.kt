package app.logging

import android.util.Log
import app.log.Logger

/**
 * Forwards Logger calls to android.util.Log; info goes out at debug level.
 */
class  AndroidLogger: LogSink, Logger {

    /**
     * Hands back this instance as the LogSink's logger.
     */
    override val logger: Logger = this

    override fun logE(tag: String, msg: String, cause: Exception?) {
        Log.e(tag,msg,cause)
    }

    override fun logInfo(tag:String, msg: String) {
        Log.d(tag,msg)
    }
}
