/*
 * Wraps one lazily fetched FirebaseAnalytics instance to log events, taken from a bundle or a
 * string map, and to set the user id from a number.
 */
package com.calviren.frame.statistics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object FirebaseReporter {

    private val firebaseAnalyticsLazy = lazy {
        Firebase.analytics
    }

    var userId: String = ""

    private fun getFirebaseAnalytics(): FirebaseAnalytics {
        return firebaseAnalyticsLazy.value
    }

    fun logEvent(eventId: String, event: Bundle) {
        getFirebaseAnalytics().logEvent(eventId, event)
    }

    /**
     * Copies each entry into a new bundle as a string, so an empty map logs the event with no
     * parameters.
     */
    fun logEventMap(eventId: String, events: Map<String, String>) {
        val bundle = Bundle()
        for ((k, v) in events) {
            bundle.putString(k, v)
        }
        getFirebaseAnalytics().logEvent(eventId, bundle)
    }

    /**
     * 将数值作为 Firebase 用户 id 设置
     */
    fun setUserIdNumeric(millisecond: Long) {
        // The number is sent as its decimal string, e.g. 12345 becomes "12345".
        getFirebaseAnalytics().setUserId(millisecond.toString())
    }

}
