/*
 * Orders bag gifts by ascending bagId using compareValues.
 */
package com.calviren.misu.gift

import com.calviren.misu.bag.data.BagGiftInfo

class BagIdComparator : Comparator<BagGiftInfo> {
    override fun compare(o1: BagGiftInfo, o2: BagGiftInfo): Int {
        return compareValues(o1.bagId, o2.bagId)
    }
}
