package app.log

import android.util.Log

/**
 * App-wide log facade. Debug lines go to logcat only; info, warn and error lines also go to the
 * log sink (the xlog files) while enabled, and error lines to the error reporter as well. The
 * optional third argument of info, debug and warn is a result or data object appended to the line;
 * that of error is the exception, or a failed result appended the same way.
 */
object Logger2 {

    @Volatile
    private var enabled = true

    @Volatile
    private var logSink: LogSink? = null

    @Volatile
    private var errorReporter: LogSink? = null

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun setLogSink(sink: LogSink) {
        logSink = sink
    }

    @JvmStatic
    fun setErrorReporter(reporter: LogSink) {
        errorReporter = reporter
    }

    /**
     * Stops writing to the log sink; logcat output goes on.
     */
    @JvmStatic
    fun release() {
        logSink = null
    }

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, msg: String, data: Any? = null) {
        Log.d(tag, line(msg, data))
    }

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, msg: String, data: Any? = null) {
        val text = line(msg, data)
        Log.i(tag, text)
        xlog(tag, text)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, msg: String, data: Any? = null) {
        val text = line(msg, data)
        Log.w(tag, text)
        xlog(tag, "[W] $text")
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String, e: Any? = null) {
        val throwable = e as? Throwable
        Log.e(tag, line(msg, e.takeIf { throwable == null }), throwable)
        val text = when {
            throwable != null -> "$msg, e:${Log.getStackTraceString(throwable)}"
            else -> line(msg, e)
        }
        xlog(tag, "[E] $text")
        errorReporter?.log(tag, text)
    }

    /**
     * Writes to the log sink only.
     */
    @JvmStatic
    fun xlog(tag: String, msg: String) {
        if (enabled) {
            logSink?.log(tag, msg)
        }
    }

    /**
     * Logs the outcome of a call: the result object is appended to the message.
     */
    @JvmStatic
    fun logResult(tag: String, msg: String, result: Any?) = info(tag, msg, result)

    @JvmStatic
    fun d(msg: String) = debug("Logger2", msg)

    @JvmStatic
    fun d(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = warn(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String, e: Throwable? = null) = error(tag, msg, e)

    /**
     * Writes straight to the log sink, as xlog does.
     */
    @JvmStatic
    fun f(tag: String, msg: String) = xlog(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, msg: String, data: Any? = null) = info(tag, msg, data)

    @JvmStatic
    fun log(msg: String) = info("Logger2", msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun logDebug(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun logWarn(tag: String, msg: String) = warn(tag, msg)

    @JvmStatic
    fun warning(msg: String) = warn("Logger2", msg)

    @JvmStatic
    @JvmOverloads
    fun logE(tag: String, msg: String, e: Throwable? = null) = error(tag, msg, e)

    @JvmStatic
    fun logFatal(tag: String, msg: String) = error(tag, msg)

    @JvmStatic
    fun logMessage(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun logData(tag: String, msg: String, data: Any?) = info(tag, msg, data)

    @JvmStatic
    fun logKeyResult(tag: String, msg: String, result: Any?) = info(tag, msg, result)

    @JvmStatic
    fun infoResult(tag: String, msg: String, result: Any?) = info(tag, msg, result)

    @JvmStatic
    fun debugResult(tag: String, msg: String, result: Any?) = debug(tag, msg, result)

    @JvmStatic
    fun logV(tag: String, msg: String, data: Any?) = debug(tag, msg, data)

    private fun line(msg: String, data: Any?) = if (data == null) msg else "$msg, result:$data"
}
