package app.logging

import android.util.Log
import app.log.Logger

/**
 * Forwards Logger calls to android.util.Log; info goes out at debug level.
 */
class  AndroidLogger: LogSink, Logger {

    /**
     * Exposes this instance as a plain Java field typed as Logger.
     */
    @JvmField
    val logger: Logger = this

    override fun logE(tag: String, msg: String, cause: Exception?) {
        Log.e(tag,msg,cause)
    }

    override fun logInfo(tag:String, msg: String) {
        Log.d(tag,msg)
    }
}
