/*
 * Fans each app action out to the analytics reporters. The track methods call
 * FirebaseEventReporter and AppsFlyerReporter on the calling thread, adding
 * FacebookStandardStatEvent for purchase and registration, while trackFacebookStandard calls only
 * FacebookStandardStatEvent. Most post methods wrap the matching track method in a Runnable and
 * hand it to Dispatcher.instance.postTask, so the reporting happens whenever that dispatcher runs
 * the task. postRechargeResult and logRechargeSuccess instead report directly.
 */
package app.stats.reporter

import app.log.Logger2
import app.statistics.event.report.ReportOrderInfo
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.stat.standard.FacebookStandardStatEvent
import com.calviren.misu.wallet.data.PayMethod

object EventTracker {

    fun trackEnterParty(roomId: Long) {
        FirebaseEventReporter.reportEnterParty(roomId)
        AppsFlyerReporter.reportEnterParty(roomId)
    }

    fun trackJoinLudoMatch(roomId: Long) {
        FirebaseEventReporter.reportJoinLudoMatch(roomId)
        AppsFlyerReporter.reportJoinLudoMatch(roomId)
    }

    /**
     *  FacebookStandardStatEvent自定义指标埋点
     */
    fun trackFacebookStandard() {
        FacebookStandardStatEvent.logRetentionEvents()
    }

    /**
     *  FacebookStandardStatEvent充值埋点
     */
    fun trackPurchase(orderInfo: ReportOrderInfo) {
        // A purchase goes to Firebase, Facebook and AppsFlyer in that order, and all three receive
        // the same order info object.
        FirebaseEventReporter.reportPurchase(orderInfo)
        FacebookStandardStatEvent.logPurchase(orderInfo)
        AppsFlyerReporter.reportPurchase(orderInfo)
    }

    /**
     *  FacebookStandardStatEvent注册事件
     *  FirebaseEventReporter注册事件
     *  AppsFlyerReporter注册事件
     */
    fun trackRegisterSuccess(method: String) {
        FacebookStandardStatEvent.logRegistration(method)
        FirebaseEventReporter.reportRegisterSuccess(type = method)
        AppsFlyerReporter.reportRegisterSuccess(type = method)
    }

    /**
     * 上麦事件
     */
    fun trackTakeMic(roomId: Long) {
        FirebaseEventReporter.reportTakeMic(roomId)
        AppsFlyerReporter.reportTakeMic(roomId)
    }

    fun postEnterParty(roomId: Long) {
        // The Runnable captures roomId, so the value reported is the one passed now, even if the
        // task runs later.
        Dispatcher.instance.postTask(Runnable { trackEnterParty(roomId) })
    }

    fun postJoinLudoMatch(roomId: Long) {
        Dispatcher.instance.postTask(Runnable { trackJoinLudoMatch(roomId) })
    }

    /**
     *  FacebookStandardStatEvent自定义指标埋点
     */
    fun postFacebookStandard() {
        Dispatcher.instance.postTask(Runnable { trackFacebookStandard() })
    }

    /**
     *  FacebookStandardStatEvent充值埋点
     */
    fun postPurchase(orderInfo: ReportOrderInfo) {
        // The order info object is captured by reference, so the deferred report reads its fields
        // only when the task runs.
        Dispatcher.instance.postTask(Runnable { trackPurchase(orderInfo) })
    }

    fun postRechargeResult(result: CommonEventValue.PayResult) {
        // Unlike the other post methods, this calls both reporters at once on the caller's thread
        // instead of going through the dispatcher.
        FirebaseEventReporter.reportRechargeResult(result)
        AppsFlyerReporter.reportRechargeResult(result)
    }

    fun logRechargeSuccess(
        orderId: String,
        price: String,
        currency: String,
        value: Double,
        transactionId: String,
        productId: String,
        method: PayMethod,
    ) {
        // Writes all the recharge fields to the debug log under the tag recharge_success_tag
        // before the two reporters are called.
        Logger2.d(
            "recharge_success_tag",
            "orderId:$orderId  price:$price  currency:$currency  value:$value  transactionId:$transactionId   productId:$productId  method:$method"
        )
        FirebaseEventReporter.reportRechargeSuccess(
            orderId, price, currency, value, transactionId, productId, method
        )
        AppsFlyerReporter.reportRechargeSuccess(
            orderId, price, currency, value, transactionId, productId, method
        )
    }

    /**
     *  FacebookStandardStatEvent注册事件
     *  FirebaseEventReporter注册事件
     *  AppsFlyerReporter注册事件
     */
    fun postRegisterSuccess(method: String) {
        Dispatcher.instance.postTask(Runnable { trackRegisterSuccess(method) })
    }

    /**
     * 上麦事件
     */
    fun postTakeMic(roomId: Long) {
        Dispatcher.instance.postTask(Runnable { trackTakeMic(roomId) })
    }
}
