/*
 * Two gifts count as the same when their id, price, version and bagId all match.
 */
package app.bag.data

import com.calviren.misu.bag.data.BagGiftInfo

fun BagGiftInfo.isSameGift(other: BagGiftInfo): Boolean {
    return this.id == other.id
            && this.price == other.price
            && this.version == other.version
            && this.bagId == other.bagId
}
