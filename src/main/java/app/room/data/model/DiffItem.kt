/*
 * Diffing hooks: identity defaults to equals, and the change payload defaults to null.
 */
package app.room.data.model

interface DiffItem {
    fun isSameItem(newItem: DiffItem): Boolean {
        return this == newItem
    }

    fun areContentsTheSame(newItem: DiffItem): Boolean

    fun getChangePayload(newItem: DiffItem): Any? {
        return null
    }
}
