package app.badge.ui

/**
 * Contract for list items that decide their own content equality for diffing.
 */
interface BadgeItem {
    /**
     * Used by DiffUtil to tell whether [other] shows the same content as this item.
     */
    fun areContentsTheSame(other: BadgeItem): Boolean
}
