/*
 * Lets list items compare themselves for DiffUtil. By default, identity is equality and there is
 * no payload.
 */
package app.room.banner.match

interface DiffItem {
    fun areContentsTheSame(newItem: DiffItem): Boolean

    fun areItemsTheSame(newItem: DiffItem): Boolean {
        return this == newItem
    }

    fun getChangePayload(newItem: DiffItem): Any? = null
}
