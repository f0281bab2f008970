package app.util

/**
 * The string as an Int, or [default] when it is null or not a number.
 */
fun String?.toIntOrDefault(default: Int = 0): Int = this?.toIntOrNull() ?: default
