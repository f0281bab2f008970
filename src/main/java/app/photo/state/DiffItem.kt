/*
 * Lets each list item judge whether another item's content matches.
 */
package app.photo.state

interface DiffItem {
    fun isContentSame(newItem: DiffItem): Boolean
}
