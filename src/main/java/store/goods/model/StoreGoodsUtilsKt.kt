/*
 * Compares two store goods field by field.
 */
package store.goods.model

import com.calviren.misu.store.data.StoreGoodsInfo

/**
 * Fields outside these seven are ignored, so goods differing only elsewhere still match.
 */
fun StoreGoodsInfo.isSameGoods(other: StoreGoodsInfo): Boolean {
    return this.goldCoins == other.goldCoins && this.goodsType == other.goodsType && this.id == other.id && this.payType == other.payType && this.previewUrl == other.previewUrl && this.resUrl == other.resUrl && this.validPeriod == other.validPeriod
}
