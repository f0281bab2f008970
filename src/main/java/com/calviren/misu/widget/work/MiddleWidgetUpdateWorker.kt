/*
 * Drives the middle-size widget with the small worker's single-photo logic, swapping in the middle
 * provider's ids, the middle layout and its own default icon. The inherited updateWidgets,
 * bindPhotoView and bindEmptyView call these overridable methods, so they render the middle layout
 * unchanged. doWork repeats the small flow with the same fetch argument, 1, and differs only in
 * the stat type it reports.
 */
package com.calviren.misu.widget.work

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import androidx.work.WorkerParameters
import com.calviren.misu.R
import com.calviren.misu.widget.MisuMiddleWidgetProvider
import app.account.AccountModule
import app.result.Result2
import profile.module.ProfileModule
import widget.stat.WidgetAddStatEvent

class MiddleWidgetUpdateWorker(ctx: Context, params: WorkerParameters) : SmallWidgetUpdateWorker(ctx, params) {
    override fun getWidgetIds(context: Context): IntArray? {
        val widgetManager = AppWidgetManager.getInstance(context)
        return widgetManager.getAppWidgetIds(ComponentName(context, MisuMiddleWidgetProvider::class.java))
    }

    override fun createRemoteViews(context: Context): RemoteViews {
        // Inherited bindPhotoView and bindEmptyView set widget_image and widget_tv on this layout
        // per widget, so it must contain those ids.
        return RemoteViews(context.packageName, R.layout.middle_widget_layout)
    }

    override suspend fun doWork(): Result {
        val context = this.applicationContext

        val widgetIds = getWidgetIds(context)
        if (widgetIds == null || widgetIds.isEmpty()) {
            return Result.success()
        }

        val widgetManager = AppWidgetManager.getInstance(context)

        if (!AccountModule.instance.isLoggedIn()) {
            updateWidgets(context, widgetManager, widgetIds, null)
            return Result.success()
        } else {
            val photoList = ProfileModule.getPhotoList(1)
            // widget type 2 is the middle widget
            if (photoList is Result2.Success) {
                val data = photoList.data
                updateWidgets(context, widgetManager, widgetIds, data)
                WidgetAddStatEvent.reportWidgetAdd(ProfileModule.getSelfUid(), if (data != null && data.photos.isNotEmpty()) 1 else 0, 2, true)
            } else {
                WidgetAddStatEvent.reportWidgetAdd(ProfileModule.getSelfUid(), 0, 2, false)
            }
        }
        return Result.success()
    }

    override fun getIconResId(): Int {
        return R.mipmap.widget_middle_icon
    }
}
