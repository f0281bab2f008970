/*
 * Dot whose visibility the caller sets directly and can change later.
 */
package app.dot

data class NormalDot(
    override var show: Boolean
) : Dot2(show)

