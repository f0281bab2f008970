package app.wallet.model

/**
 * A product row of the recharge list.
 */
data class RechargeProductItem(val productInfo: ProductInfo) : RechargeListItem()
