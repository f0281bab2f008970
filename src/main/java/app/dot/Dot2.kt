/*
 * Sealed base for dot kinds, holding a visibility flag whose starting value each subclass chooses.
 */
package app.dot

sealed class Dot2(show: Boolean) {

    open var show: Boolean = show

}
