/*
 * Gift-list row for an error or empty state, matched by its GiftListErrorEmptyType.
 */
package app.gift.model

import com.calviren.misu.gift.data.GiftListErrorEmptyType

data class GiftListErrorEmptyData(val type: GiftListErrorEmptyType) : GiftListItem() {
    override fun isSameItem(newItem: GiftListItem): Boolean {
        return newItem is GiftListErrorEmptyData && type == newItem.type
    }
}
