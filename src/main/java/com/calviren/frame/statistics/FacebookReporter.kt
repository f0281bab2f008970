/*
 * Sends events to Facebook app events through one AppEventsLogger, created from the application
 * context on first use and reused for every call.
 */
package com.calviren.frame.statistics

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.calviren.frame.util.AppUtil

object FacebookReporter {

    private val facebookLoggerLazy = lazy {
        AppEventsLogger.newLogger(AppUtil.appContext)
    }

    private fun getFacebookLogger(): AppEventsLogger {
        return facebookLoggerLazy.value
    }


    fun logEvent(eventId: String, event: Bundle) {
        getFacebookLogger().logEvent(eventId, event)
    }
}
