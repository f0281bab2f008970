/*
 * Integer type codes for a bag entry: 1 is a gift, 2 a product.
 */
package com.calviren.misu.bag.data

enum class BagGiftType(val type: Int){
    GIFT(1),//礼物
    PRODUCT(2) //商品
}
