/*
 * Singleton DiffItem that reports unchanged content against any item.
 */
package app.photo.state

object AlwaysSameContent : DiffItem {
    override fun isContentSame(newItem: DiffItem) = true
}
