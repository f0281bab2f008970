/*
 * Pairs a Play Billing ProductDetails with a currency code and a Long price amount, as a SkuInfo
 * whose payChannel defaults to PayChannel.Google.
 */
package com.calviren.misu.wallet.pay.model

import com.android.billingclient.api.ProductDetails
import com.calviren.misu.wallet.data.PayChannel
import com.calviren.misu.wallet.data.SkuInfo

data class GoogleSkuInfo(
    override val payChannel: PayChannel = PayChannel.Google,
    val productDetails: ProductDetails,
    override val skuId: String? = null,
    override val price: String? = null,
    val priceCurrencyCode: String,
    val priceAmountCents: Long,
) : SkuInfo
