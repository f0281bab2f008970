/*
 * Refreshes every small widget instance from a background coroutine job, showing at most one
 * photo. doWork finds the instances, then passes updateWidgets either null (logged out) or the
 * fetched photo list. updateWidgets takes the first photo and builds a new RemoteViews per widget
 * through bindPhotoView or bindEmptyView. Widget ids, layout and default icon come from open
 * methods, so a subclass changes those three and reuses the binding and update code.
 */
package com.calviren.misu.widget.work

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.AppWidgetTarget
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.misu.R
import com.calviren.misu.profile.data.PhotoData
import com.calviren.misu.profile.data.PhotoListResult
import com.calviren.misu.widget.MisuSmallWidgetProvider
import app.account.AccountModule
import app.result.Result2
import profile.module.ProfileModule
import widget.stat.WidgetAddStatEvent

open class SmallWidgetUpdateWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {

    /**
     * Open so a subclass can target its own provider; doWork exits early when this returns null or
     * empty.
     */
    open fun getWidgetIds(context: Context): IntArray? {
        val widgetManager = AppWidgetManager.getInstance(context)
        return widgetManager.getAppWidgetIds(ComponentName(context, MisuSmallWidgetProvider::class.java))
    }

    open fun createRemoteViews(context: Context): RemoteViews {
        return RemoteViews(context.packageName, R.layout.small_widget_layout)
    }

    /**
     * Builds a new RemoteViews on each call: the image opens the user's profile deep link, the
     * text shows the name, and the picture is the default icon when s3 is empty or else a Glide
     * load.
     */
    fun bindPhotoView(context: Context, appWidgetId: Int, data: PhotoData): RemoteViews {
        val uid = data.uid
        val s3Key = data.s3
        val name = data.name

        val intent = Intent(context, RouterDeepLinkActivity::class.java)
        intent.data = Uri.parse("calviren://misu/userProfile?extra_uid=$uid")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.`package` = context.packageName
        // Request code 0 is shared with bindEmptyView, but the differing data URIs keep the
        // PendingIntents apart; FLAG_IMMUTABLE is added only from API 23.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            })
        val views = createRemoteViews(context)
        views.setOnClickPendingIntent(R.id.widget_image, pendingIntent)
        views.setTextViewText(R.id.widget_tv, name)
        if (s3Key.isEmpty()) {
            // 加载缺省头像
            views.setImageViewResource(R.id.widget_image, getIconResId())
        } else {
            // 加载用户图片
            val appWidgetTarget = AppWidgetTarget(context, R.id.widget_image, views, appWidgetId)
            val options = RequestOptions.bitmapTransform(RoundedCorners(23)).override(500, 500)
            // The load finishes later: placeholder and error show the default icon, and
            // AppWidgetTarget re-sends these views to appWidgetId once the bitmap is set, rounded
            // at 23 pixels and sized to 500 by 500.
            Glide.with(context.applicationContext).asBitmap().load(s3Key).centerCrop().apply(options).placeholder(getIconResId()).error(getIconResId()).into(appWidgetTarget)
        }
        return views
    }

    /**
     * Empty state: blank name, default icon, and a tap that opens the main screen deep link.
     */
    fun bindEmptyView(context: Context): RemoteViews {
        val intent = Intent(context, RouterDeepLinkActivity::class.java)
        intent.data = Uri.parse("calviren://misu/main")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.`package` = context.packageName
        val pendingIntent = PendingIntent.getActivity(context, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            })
        val views = createRemoteViews(context)
        views.setOnClickPendingIntent(R.id.widget_image, pendingIntent)
        views.setTextViewText(R.id.widget_tv, "")
        views.setImageViewResource(R.id.widget_image, getIconResId())
        return views
    }

    /**
     * Returns without updating if the context, manager or id array is null.
     */
    fun updateWidgets(context: Context?, widgetManager: AppWidgetManager?, widgetIds: IntArray?, data: PhotoListResult?) {
        if (widgetIds == null || widgetManager == null || context == null) {
            return
        }

        // Only the first photo is shown, e.g. three photos still render only photos[0]; a null
        // result or an empty list selects the empty view.
        val photo: PhotoData? = if (data != null && data.photos.isNotEmpty()) {
            data.photos[0]
        } else {
            null
        }

        for (appWidgetId in widgetIds) {
            widgetManager.updateAppWidget(appWidgetId, if (photo == null) {
                bindEmptyView(context)
            } else {
                bindPhotoView(context, appWidgetId, photo)
            })
        }
    }

    open fun getIconResId(): Int {
        return R.mipmap.widget_small_icon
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
            // A non-success result leaves the widgets unchanged and only reports a failed stat
            // event; the second stat argument is 1 only when the payload has a photo.
            val photoList = ProfileModule.getPhotoList(1)
            // widget type 1 is the small widget
            if (photoList is Result2.Success) {
                val data = photoList.data
                updateWidgets(context, widgetManager, widgetIds, data)
                WidgetAddStatEvent.reportWidgetAdd(ProfileModule.getSelfUid(), if (data != null && data.photos.isNotEmpty()) 1 else 0, 1, true)
            } else {
                WidgetAddStatEvent.reportWidgetAdd(ProfileModule.getSelfUid(), 0, 1, false)
            }
        }
        // No branch returns retry or failure, so WorkManager does not reschedule after a failed
        // fetch.
        return Result.success()
    }
}
