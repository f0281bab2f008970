/*
 * Dot carrying a text label, with visibility given by the caller.
 */
package app.dot

data class TextDot(
    val text: String,
    override var show: Boolean
) : Dot2(show)

