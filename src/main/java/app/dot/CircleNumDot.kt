/*
 * Count dot that starts visible only when num is above zero.
 */
package app.dot

data class CircleNumDot(
    val num: Int
) : Dot2(num > 0)
