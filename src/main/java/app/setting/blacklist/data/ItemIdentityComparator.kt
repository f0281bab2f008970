/*
 * Stateless DiffableItem singleton that treats any compared item as identical.
 */
package app.setting.blacklist.data

/**
 * 比较内容时总是视为相同
 *
 */
object ItemIdentityComparator : DiffableItem {

    override fun isSameAs(newItem: DiffableItem) = true

}
