/*
 * Number dot that starts visible only when num is greater than zero.
 */
package app.dot

data class NumDot(
    val num: Int
) : Dot2(num > 0)
