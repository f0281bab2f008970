package app.log

/**
 * Logging contract; logE takes an optional exception, null by default.
 */
interface Logger {

    fun logE(
        tag: String,
        msg: String,
        exception: Exception? = null
    )

    fun logInfo(tag: String, msg: String)
}
