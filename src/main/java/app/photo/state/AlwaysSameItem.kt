/*
 * Another singleton DiffItem whose content check returns true for every item.
 */
package app.photo.state

object AlwaysSameItem : DiffItem {
    override fun isContentSame(newItem: DiffItem) = true
}
