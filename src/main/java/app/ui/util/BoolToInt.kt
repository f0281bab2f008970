/*
 * Converts a Boolean to an Int: true gives 1 and false gives 0.
 */
package app.ui.util

fun toInt(value: Boolean): Int {
    return if (value) 1 else 0
}
