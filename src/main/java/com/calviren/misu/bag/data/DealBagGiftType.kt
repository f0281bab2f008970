/*
 * Pairs two item actions with integer codes 2 and 3; no code 1 is defined.
 */
package com.calviren.misu.bag.data

enum class DealBagGiftType(val type: Int) {
    ACTIVATE_OR_USE(2), // 激活或使用商品
    REMOVE(3) // 卸载商品
}
