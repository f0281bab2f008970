/*
 * Wraps a visitor count so it can be diffed as a list item.
 */
package app.room.data.model

data class VisitorCount(
    val count: Long
): DiffItem {
    /**
     * newItem is cast without a check, so passing any other DiffItem throws ClassCastException.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return count == (newItem as VisitorCount).count
    }
}
