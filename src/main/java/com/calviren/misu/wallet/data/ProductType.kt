/*
 * Names the purchasable product kinds, coin and vip, by their string type.
 */
package com.calviren.misu.wallet.data

enum class ProductType(val type: String) {
    Coin(type = "coin"),
    Vip(type = "vip")
}
