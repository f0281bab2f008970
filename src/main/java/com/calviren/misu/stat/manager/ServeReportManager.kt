/*
 * Sends app identifiers and completed payments to a report API, running every network call on its
 * own background coroutine scope. report reads a stored identifier and waits for Firebase to
 * return the app instance id. It then stores that id as the Firebase reporter's user id, logs both
 * ids and sends them with the cached uid. Building the object registers a listener for pay succeed
 * notifications. A notification for the current cached user leads to a purchase event, a phone
 * model report and an order status update.
 */
package com.calviren.misu.stat.manager

import com.google.firebase.analytics.FirebaseAnalytics
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.statistics.FirebaseReporter
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.anchor.data.FromScene
import app.log.Logger2
import app.network2.ResultRepository
import app.share.config.ShareTextHolder
import profile.module.ProfileModule
import app.stats.callback.Callback
import app.statistics.event.report.ReportAppIdRequest
import app.statistics.event.report.ReportOrderInfo
import app.statistics.event.api.ReportApi
import app.stats.reporter.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ServeReportManager : Callback, CoroutineScope {

    /**
     * The SupervisorJob keeps one failed request from cancelling the scope, so later launches
     * still run.
     */
    override val coroutineContext: CoroutineContext =
        CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher).coroutineContext

    private val serveReportHttpService: ReportApi by lazy {
        App.instance.networkService.create(ReportApi::class.java)
    }

    override fun start() {
    }

    override fun report() {
        val appsflyerId = ShareTextHolder.sharedText
        FirebaseAnalytics.getInstance(AppUtil.getAppContext()).appInstanceId.addOnCompleteListener { task ->
            val firebaseAppInstanceId = task.result ?: ""
            FirebaseReporter.userId = firebaseAppInstanceId
            Logger2.log("tag_instanceId", "firebase:$firebaseAppInstanceId, appsflyer:$appsflyerId")
            // The upload is started inside the completion listener, so it carries the id that was
            // just resolved.
            launch {
                serveReportHttpService.reportAppId(
                    ReportAppIdRequest(
                        firebaseAppInstanceId,
                        appsflyerId,
                        ProfileModule.getCachedUid()
                    )
                )
            }
        }
    }

    /**
     * Notifications are matched by this tag. isValid returns false only for a null payload, and
     * save reports an order only when its user id equals the cached uid, so payments by other
     * accounts are ignored.
     */
    private val paySucceedListener = object : ResultRepository<ReportOrderInfo>() {
        override fun getTag(): String = "URI_PAY_SUCCEED_NOTIFY"

        override fun save(data: ReportOrderInfo) {
            if (ProfileModule.getCachedUid() == data.userId) {
                reportPayment(data)
            }
        }

        override fun isValid(resultData: ReportOrderInfo?): Boolean {
            return resultData != null
        }
    }

    /**
     * Registering here makes the listener active as soon as the manager is built, which happens on
     * first access of serveReportManager.
     */
    init {
        App.instance.networkService.run {
            addListener(paySucceedListener)
        }
    }

    private fun reportPayment(orderReport: ReportOrderInfo) {
        EventTracker.postPurchase(orderReport)
        ProfileModule.reportPhoneModel(FromScene.CHARGE.scene)
        // Sent after the event is posted and the phone model is reported, on the background scope.
        updateOrderReportStatus(orderReport.orderId)
    }

    /**
     * Launched on the manager's scope, so reportPayment returns without waiting for the status
     * update.
     */
    private fun updateOrderReportStatus(orderId: String) {
        launch {
            serveReportHttpService.updatePayerMaxOrderStatus(orderId)
        }
    }
}
