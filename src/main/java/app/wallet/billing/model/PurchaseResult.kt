package app.wallet.billing.model

import app.wallet.model.ListItemMarker

/**
 * Desc : 单次购买结果信息
 */
data class PurchaseResult(
    val resCode: Int,

    val purchaseInfo: ListItemMarker?
)
