/*
 * Refreshes the large home-screen widget. A custom broadcast action makes the provider look up all
 * of its own widget ids and run its update path. Each update that has a context and a non-null id
 * list hands the redraw to a one-time BigWidgetUpdateWorker through WorkManager. The ids
 * themselves aren't passed to the worker.
 */
package com.calviren.misu.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.calviren.misu.widget.work.BigWidgetUpdateWorker

class MisuBigWidgetProvider : AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // super.onReceive runs first, so standard widget broadcasts still reach onUpdate. Only the
        // custom action triggers this manual refresh.
        if (context != null && intent?.action == "com.calviren.misu.profile.widget.action") {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            this.onUpdate(
                context,
                appWidgetManager,
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context,
                        MisuBigWidgetProvider::class.java
                    )
                )
            )
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (context != null && appWidgetIds != null) {
            val workRequest = OneTimeWorkRequestBuilder<BigWidgetUpdateWorker>().build()
            WorkManager.getInstance(context.applicationContext).enqueue(workRequest)
        }
    }
}
