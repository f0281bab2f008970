/*
 * Sends analytics events to Firebase through FirebaseReporter.logEvent, with each method packing
 * its parameters into a new Bundle under string keys. Most events use custom names and keys shared
 * with AppsFlyerReporter. The purchase event instead uses the FirebaseAnalytics event and
 * parameter constants.
 */
package app.stats.reporter

import android.os.Bundle
import app.statistics.event.report.ReportOrderInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.FirebaseReporter
import com.calviren.misu.wallet.data.PayMethod

object FirebaseEventReporter {
    fun reportRegisterSuccess(type: String) {
        val bundle = Bundle()
        bundle.putString("method", type)
        FirebaseReporter.logEvent("register_success", bundle)
    }

    fun reportTakeMic(roomId: Long) {
        val bundle = Bundle()
        bundle.putString("room_id", roomId.toString())
        FirebaseReporter.logEvent("take_mic", bundle)
    }

    fun reportEnterParty(roomId: Long) {
        val bundle = Bundle()
        bundle.putString("room_id", "$roomId")
        FirebaseReporter.logEvent("enter_party", bundle)
    }

    fun reportJoinLudoMatch(roomId: Long) {
        val bundle = Bundle()
        bundle.putString("room_id", "$roomId")
        FirebaseReporter.logEvent("join_ludo_match", bundle)
    }

    fun reportPurchase(orderInfo: ReportOrderInfo) {
        val mBundle = Bundle()
        // Each purchase is sent as one item whose name includes the coin count, so goldCoins 500
        // gives "gold coin 500".
        mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "${orderInfo.productId}")
        mBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "gold coin ${orderInfo.goldCoins}")

        val params = Bundle()
        // The items parameter is an array holding that single item bundle.
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(mBundle))
        params.putString(FirebaseAnalytics.Param.CURRENCY, orderInfo.currency)
        // The amount text is parsed to a double. "9.99" gives 9.99, and text that is not a number,
        // such as "abc", gives 0.0 instead of throwing.
        params.putDouble(FirebaseAnalytics.Param.VALUE, orderInfo.amount.toDoubleOrNull() ?: 0.00)
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderInfo.orderId)
        FirebaseReporter.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }

    /**
     * event: recharge_success
     * orderId, 订单 id
     * price, 价格
     * currency,
     * value, 支付金额
     * transactionId, 交易 id
     * productId, 商品 id
     * method, 支付渠道
     */
    fun reportRechargeSuccess(
        orderId: String,
        price: String,
        currency: String,
        value: Double,
        transactionId: String,
        productId: String,
        method: PayMethod,
    ) {
        val params = Bundle()
        params.putString("product_id", productId)
        params.putString("price", price)
        params.putString("currency", currency)
        // Value is stored here as a double, while AppsFlyerReporter turns it into text.
        params.putDouble("value", value)
        params.putString("method", method.type)
        params.putString("transaction_id", transactionId)
        params.putString("order_id", orderId)
        FirebaseReporter.logEvent("recharge_success", params)
    }

    fun reportRechargeResult(result: CommonEventValue.PayResult) {
        val params = Bundle()
        // The result value is converted to text before it is stored.
        params.putString("result", result.value.toString())
        FirebaseReporter.logEvent("recharge_result", params)
    }

}
