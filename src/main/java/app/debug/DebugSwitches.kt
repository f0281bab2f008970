package app.debug

/**
 * Both switches start off; reset does nothing, so values set at runtime persist until changed
 * again.
 */
object DebugSwitches {

    var logEnabled = false
    var mockEnabled = false

    fun reset() {
    }
}
