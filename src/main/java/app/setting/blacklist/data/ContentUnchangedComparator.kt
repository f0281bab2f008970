/*
 * Singleton DiffableItem whose isSameAs returns true for every item.
 */
package app.setting.blacklist.data

/**
 * 内容不变
 *
 */
object ContentUnchangedComparator : DiffableItem {

    override fun isSameAs(newItem: DiffableItem) = true
}
