/*
 * Orders gifts by ascending tab sort; throws if either gift has null giftTabInfo.
 */
package com.calviren.misu.gift

import com.calviren.misu.gift.data.GiftInfo

class GiftTabSortComparator : Comparator<GiftInfo> {
    override fun compare(o1: GiftInfo, o2: GiftInfo): Int {
        val sort1 = o1.giftTabInfo!!.sort
        val sort2 = o2.giftTabInfo!!.sort
        return compareValues(sort1, sort2)
    }
}
