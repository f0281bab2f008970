/*
 * Refreshes the small widget and is the base for the medium one. A custom broadcast action calls
 * onUpdate with the ids from getWidgetIds, and onUpdate enqueues the one-time request from
 * createWorkRequest on WorkManager. Subclasses override those two hooks to target their own
 * component and worker.
 */
package com.calviren.misu.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.calviren.misu.widget.work.SmallWidgetUpdateWorker

open class MisuSmallWidgetProvider : AppWidgetProvider() {
    open fun getWidgetIds(context: Context, appWidgetManager: AppWidgetManager): IntArray {
        return appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                MisuSmallWidgetProvider::class.java
            )
        )
    }

    open fun createWorkRequest(): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<SmallWidgetUpdateWorker>().build()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context != null && intent?.action == "com.calviren.misu.profile.widget.action") {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // getWidgetIds is open, so a subclass receiving this broadcast refreshes its own
            // widgets, not the small ones.
            this.onUpdate(context, appWidgetManager, getWidgetIds(context, appWidgetManager))
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (context != null && appWidgetIds != null) {
            // A new request is built on each call. The ids only decide whether work is enqueued.
            WorkManager.getInstance(context.applicationContext).enqueue(createWorkRequest())
        }
    }
}
