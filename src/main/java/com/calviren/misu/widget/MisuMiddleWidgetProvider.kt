/*
 * Reuses the small widget provider's broadcast and update flow for the medium widget. It changes
 * only which widget ids are looked up and which worker is enqueued.
 */
package com.calviren.misu.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import com.calviren.misu.widget.work.MiddleWidgetUpdateWorker

class MisuMiddleWidgetProvider : MisuSmallWidgetProvider() {
    override fun getWidgetIds(context: Context, appWidgetManager: AppWidgetManager): IntArray {
        // Ids are looked up under this class's component, so only medium widgets are counted.
        return appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                MisuMiddleWidgetProvider::class.java
            )
        )
    }

    override fun createWorkRequest(): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<MiddleWidgetUpdateWorker>().build()
    }
}
