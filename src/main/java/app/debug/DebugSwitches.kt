/*
 * Process-wide singleton holding log and mock flags, each written only through its own setter.
 */
package app.debug

object DebugSwitches {

    private var logEnabled = false
    private var mockEnabled = false

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    fun setMockEnabled(enabled: Boolean) {
        mockEnabled = enabled
    }

    fun reset() {
    }
}
