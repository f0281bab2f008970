package core.app.base.ui.widget.debug.log

import app.log.Logger2

/** The debug log panel's lines: each printed line is logged and the latest ones are kept for the panel. */
object WidgetLog {
    private const val MAX_LINES = 200
    val lines = ArrayDeque<String>()

    fun print(message: String) {
        Logger2.info("WidgetLog", message)
        synchronized(lines) {
            lines.addLast(message)
            if (lines.size > MAX_LINES) lines.removeFirst()
        }
    }
}
