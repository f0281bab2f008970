/*
 * Wraps a BagGiftInfo as a gift-list row whose selection flag can change in place.
 */
package app.gift.model

import app.bag.data.isSameGift
import com.calviren.misu.bag.data.BagGiftInfo

data class BagGiftListItemData(val bagGiftInfo: BagGiftInfo, var isSelected: Boolean = false) : GiftListItem() {
    override fun isSameItem(newItem: GiftListItem): Boolean {
        // Matches only when both gifts pass isSameGift and isSelected agrees, so toggling
        // selection makes the row count as changed.
        return newItem is BagGiftListItemData && bagGiftInfo.isSameGift(newItem.bagGiftInfo) && isSelected == newItem.isSelected
    }
}
