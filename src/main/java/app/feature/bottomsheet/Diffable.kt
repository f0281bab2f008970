/*
 * Lets each list row judge whether another row shows the same content.
 */
package app.feature.bottomsheet

interface Diffable {
    fun isContentSame(newItem: Diffable): Boolean
}
