/*
 * Sealed base type for the kinds of gift-list row.
 */
package app.gift.model

sealed class GiftListItem {
    /**
     * Tells whether newItem is the same row with the same content as this one.
     */
    abstract fun isSameItem(newItem: GiftListItem): Boolean
}
