package app.util

/**
 * Hears a boolean state change, such as the network becoming available or not.
 */
interface ValueListener {
    fun onValueChanged(value: Boolean)
}
