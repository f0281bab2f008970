package app.wallet.billing.model

import com.android.billingclient.api.Purchase
import com.calviren.misu.wallet.data.PayChannel

import app.wallet.model.ListItemMarker

/**
 * Desc : Google 购买信息
 */
data class GooglePurchaseInfo(
    val payChannel: PayChannel = PayChannel.Google,
    val purchases: List<Purchase>?
) : ListItemMarker
