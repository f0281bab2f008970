/*
 * Pairs the use and cancel-use goods operations with integer codes.
 */
package com.calviren.misu.store.data

enum class UserGoodOpType(val type: Int) {
    //使用商品
    USE(1),

    //取消使用商品
    NO_USE(2)

}
