/*
 * Sends purchase, registration and retention events through one AppEventsLogger built from the
 * application context. Purchases turn the order's amount string into a double and pair it with the
 * order's currency code.
 */
package com.calviren.misu.stat.standard

import android.os.Bundle
import app.log.Logger2
import app.statistics.event.report.ReportOrderInfo
import com.facebook.appevents.AppEventsLogger
import com.calviren.frame.util.AppUtil
import profile.module.ProfileModule
import java.math.BigDecimal
import java.util.Currency

object FacebookStandardStatEvent {
    /**
     * Built on first access rather than when the object loads.
     */
    val logger by lazy { AppEventsLogger.newLogger(AppUtil.getAppContext()) }

    fun logPurchase(orderInfo: ReportOrderInfo) {
        try {
            val currencyCode = orderInfo.currency
            // An amount that does not parse, such as "abc", becomes 0.0, and the purchase is still
            // logged.
            val amount = orderInfo.amount.toDoubleOrNull() ?: 0.0
            // Currency.getInstance throws IllegalArgumentException for an unknown code, and the
            // catch then skips both the debug line and the purchase.
            Logger2.d(
                "FacebookStandardStatEvent",
                "amount:${BigDecimal.valueOf(amount)}, currency: ${Currency.getInstance(currencyCode)}"
            )
            logger.logPurchase(
                BigDecimal.valueOf(amount),
                Currency.getInstance(currencyCode)
            )
        } catch (e: Exception) {
        }
    }

    fun logRegistration(type: String) {
        val bundle = android.os.Bundle()
        bundle.putString("fb_registration_method", type)
        logger.logEvent("fb_mobile_complete_registration", bundle)
    }

    /**
     * 上报 Facebook 留存相关事件
     */
    fun logRetentionEvents() {
        logger.logEvent("fb_mobile_d2_retention")

        val params = android.os.Bundle()
        params.putString("fb_content_type", "uid")
        params.putString("fb_content_id", ProfileModule.getCachedUid().toString())

        logger.logEvent("fb_mobile_add_to_wishlist", params)
    }
}
