package com.calviren.misu.wallet

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.calviren.frame.util.AppUtil
import com.calviren.misu.idleUntil

/** The tokens of the paid purchases the billing stand-in still holds unconsumed (it keeps them for the whole test JVM). */
internal fun ownedPurchaseTokens(): List<String> {
    var tokens: List<String>? = null
    BillingClient.newBuilder(AppUtil.appContext).build().queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { _, list ->
        tokens = list.map { it.purchaseToken }
    }
    idleUntil { tokens != null }
    return tokens!!
}
