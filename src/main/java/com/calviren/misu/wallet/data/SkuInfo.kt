/*
 * The common shape of a purchasable SKU: a required pay channel plus an optional id and price.
 */
package com.calviren.misu.wallet.data

interface SkuInfo {
    val payChannel: PayChannel
    val skuId: String?
    val price: String?
}
