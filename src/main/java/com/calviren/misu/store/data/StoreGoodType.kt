/*
 * Goods categories with int codes; codes 3 and 4 have no entry.
 */
package com.calviren.misu.store.data

/**
 * 商店商品类型
 */
enum class StoreGoodType(val type: Int) {
    THEME(0), FRAME(1), CAR(2),

    TEXT_BUBBLE(5)
}
