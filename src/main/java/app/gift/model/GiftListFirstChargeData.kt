/*
 * Gift-list row for a first-charge entry; two rows match when their icons are equal.
 */
package app.gift.model

data class GiftListFirstChargeData(val icon: String) : GiftListItem() {
    override fun isSameItem(newItem: GiftListItem): Boolean {
        return newItem is GiftListFirstChargeData && icon == newItem.icon
    }
}
