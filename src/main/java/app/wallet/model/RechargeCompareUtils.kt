/*
 * Field-by-field comparisons that decide whether two config entries or two products count as the
 * same. Fields outside the listed checks are ignored.
 */
package app.wallet.model

fun GoldDiamondConfigInfo.isSameCurrency(goldDiamondConfigInfo: GoldDiamondConfigInfo): Boolean {
    if (this.diamondNum != goldDiamondConfigInfo.diamondNum) {
        return false
    }
    if (this.goldNum != goldDiamondConfigInfo.goldNum) {
        return false
    }
    if (this.giftCoins != goldDiamondConfigInfo.giftCoins) {
        return false
    }
    if (this.id != goldDiamondConfigInfo.id) {
        return false
    }
    return true
}

fun ProductInfo.isSameProductInfo(newProductInfo: ProductInfo): Boolean {
    // Compares product id, SKU, price in cents, currency code and channel in that order, returning
    // false at the first mismatch.
    if (productId != newProductInfo.productId) return false
    if (skuId != newProductInfo.skuId) return false
    if (priceAmountCents != newProductInfo.priceAmountCents) return false
    if (priceCurrencyCode != newProductInfo.priceCurrencyCode) return false
    if (channel != newProductInfo.channel) return false
    return true
}
