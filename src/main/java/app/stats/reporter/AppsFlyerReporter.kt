/*
 * Sends analytics events to AppsFlyer. Each reporting method builds a fresh string-keyed parameter
 * map per call, and most of them pass it to AppsFlyerLib.logEvent with the application context
 * from AppUtil. Event names and room keys match those in FirebaseEventReporter, and EventTracker
 * calls these methods next to the Firebase ones so both tools see the same actions.
 */
package app.stats.reporter

import app.statistics.event.report.ReportOrderInfo
import com.appsflyer.AppsFlyerLib
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.util.AppUtil
import com.calviren.misu.wallet.data.PayMethod
import profile.module.ProfileModule

object AppsFlyerReporter {

    fun reportRegisterSuccess(type: String) {
        val params = HashMap<String, Any>()
        params["method"] = type
        AppsFlyerLib.getInstance().logEvent(AppUtil.getAppContext(), "register_success", params)
    }

    fun reportTakeMic(roomId: Long) {
        val params = HashMap<String, Any>()
        // Room ids go in as decimal text, so 10086 becomes "10086"; the string template used in
        // the methods below gives the same result.
        params["room_id"] = roomId.toString()
        AppsFlyerLib.getInstance().logEvent(AppUtil.getAppContext(), "take_mic", params)
    }

    fun reportEnterParty(roomId: Long) {
        val params = HashMap<String, Any>()
        params["room_id"] = "$roomId"
        AppsFlyerLib.getInstance().logEvent(AppUtil.getAppContext(), "enter_party", params)
    }

    fun reportJoinLudoMatch(roomId: Long) {
        val params = HashMap<String, Any>()
        params["room_id"] = "$roomId"
        AppsFlyerLib.getInstance().logEvent(AppUtil.getAppContext(), "join_ludo_match", params)
    }

    fun reportPurchase(orderInfo: ReportOrderInfo) {
        val params = HashMap<String, Any>()
        // Revenue and price both take the order amount as given, without parsing it. The customer
        // user id is whatever profile uid is cached at the moment of the call.
        params["af_revenue"] = orderInfo.amount
        params["af_price"] = orderInfo.amount
        params["af_order_id"] = orderInfo.orderId
        params["af_currency"] = orderInfo.currency
        params["af_customer_user_id"] = ProfileModule.getCachedUid()
        params["af_content_id"] = orderInfo.productId.toString()
        AppsFlyerLib.getInstance().logEvent(AppUtil.getAppContext(), "af_purchase", params)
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
        val params = HashMap<String, Any>()
        params["product_id"] = productId
        params["price"] = price
        params["currency"] = currency
        params["value"] = value.toString()
        params["method"] = method.type
        params["transaction_id"] = transactionId
        params["order_id"] = orderId
    }

    fun reportRechargeResult(result: CommonEventValue.PayResult) {
        val params = HashMap<String, Any>()
        // The result's value is stored as is, whereas the Firebase version converts it to text
        // first.
        params["result"] = result.value
        AppsFlyerLib.getInstance().logEvent(AppUtil.getAppContext(), "recharge_result", params)
    }
}
