package lib.common.base.ui.util.log.tools

import app.log.Logger2

/**
 * Debug log lines without a tag of their own; they go to the app's Logger2.
 */
object LogUtils {
    fun d(msg: String) = Logger2.debug("LogUtils", msg)
}
