package app.gift.model

import com.calviren.misu.gift.data.GiftInfo

/**
 * 礼物列表列表item
 * @property giftInfo GiftInfo 礼物信息
 * @property isSelected Boolean 是否选中
 */
data class GiftListItemData(val giftInfo: GiftInfo, var isSelected: Boolean) : GiftListItem() {

    /**
     * Selection state counts too, so a row whose selection flips is not the same item.
     */
    override fun isSameItem(newItem: GiftListItem): Boolean {
        return newItem is GiftListItemData && giftInfo.isSameGift(newItem.giftInfo)
                && isSelected == newItem.isSelected
    }

}
