/*
 * Refreshes every home-screen instance of the big widget from a background coroutine job. doWork
 * finds the MisuBigWidgetProvider instances, then hands updateWidgets either null (logged out) or
 * the fetched photo list. updateWidgets fills four fixed slots per widget. A photo slot opens that
 * user's profile deep link and loads the image through Glide; a leftover slot shows its default
 * icon and opens the main screen. The position helpers map slots 0–2 to their own resources and
 * every other index to the fourth.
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
import com.calviren.misu.widget.MisuBigWidgetProvider
import app.account.AccountModule
import app.result.Result2
import profile.module.ProfileModule
import widget.stat.WidgetAddStatEvent

class BigWidgetUpdateWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {

    /**
     * Returns the ids of all placed MisuBigWidgetProvider instances; doWork treats null or empty
     * as nothing to do.
     */
    fun getWidgetIds(context: Context): IntArray? {
        val widgetManager = AppWidgetManager.getInstance(context)
        return widgetManager.getAppWidgetIds(ComponentName(context, MisuBigWidgetProvider::class.java))
    }

    /**
     * Each call returns a new RemoteViews for the big layout; updateWidgets calls it once and
     * reuses the result for every widget id.
     */
    fun createRemoteViews(context: Context): RemoteViews {
        return RemoteViews(context.packageName, R.layout.big_widget_layout)
    }

    override suspend fun doWork(): Result {
        val context = this.applicationContext

        val widgetIds = getWidgetIds(context)
        // With no big widget placed, the account check, fetch and stat report are all skipped.
        if (widgetIds == null || widgetIds.isEmpty()) {
            return Result.success()
        }

        val widgetManager = AppWidgetManager.getInstance(context)

        // Logged-out users get the all-empty layout and no stat event.
        if (!AccountModule.instance.isLoggedIn()) {
            updateWidgets(context, widgetManager, widgetIds, null)
            return Result.success()
        } else {
            // Only Result2.Success carries data; any other result leaves the widgets as they were
            // and only reports a failed fetch.
            val photoList = ProfileModule.getPhotoList(4)
            // widget type 3 is the big widget
            if (photoList is Result2.Success) {
                val data = photoList.data
                updateWidgets(context, widgetManager, widgetIds, data)
                // The second argument is 1 only when the payload is non-null and has a photo, e.g.
                // a success with an empty photos list renders empty slots and reports 0.
                WidgetAddStatEvent.reportWidgetAdd(ProfileModule.getSelfUid(), if (data != null && data.photos.isNotEmpty()) 1 else 0, 3, true)
            } else {
                WidgetAddStatEvent.reportWidgetAdd(ProfileModule.getSelfUid(), 0, 3, false)
            }
        }
        // No branch returns retry or failure, so WorkManager does not reschedule after a failed
        // fetch.
        return Result.success()
    }

    /**
     * Fills one slot with one user: the image opens that user's profile, the text shows the name,
     * and the picture is the slot's default icon or a Glide load.
     */
    fun bindPhotoItem(context: Context, appWidgetId: Int, data: PhotoData, views: RemoteViews, position: Int) {
        val uid = data.uid
        val s3Key = data.s3
        val name = data.name

        val intent = Intent(context, RouterDeepLinkActivity::class.java)
        intent.data = Uri.parse("calviren://misu/userProfile?extra_uid=$uid")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.`package` = context.packageName
        // All PendingIntents here share request code 0, but Android tells them apart by the data
        // URI, so each uid gets its own and FLAG_UPDATE_CURRENT refreshes an existing one;
        // FLAG_IMMUTABLE is added only from API 23.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                })

        views.setOnClickPendingIntent(getImageViewId(position), pendingIntent)

        views.setTextViewText(getTextViewId(position), name)
        // An empty s3 value leaves nothing to load, so the slot gets its default icon at once.
        if (s3Key.isEmpty()) {
            // 加载缺省头像
            views.setImageViewResource(getImageViewId(position), getIconResId(position))
        } else {
            // 加载用户图片
            val appWidgetTarget = AppWidgetTarget(context, getImageViewId(position), views, appWidgetId)
            // Rounds corners with a 23-pixel radius and sizes the bitmap to 500 by 500.
            val options = RequestOptions.bitmapTransform(RoundedCorners(23)).override(500, 500)
            // The load finishes later: the default icon shows as placeholder and on error, and
            // AppWidgetTarget re-sends the views to this appWidgetId once the bitmap is set, after
            // updateWidgets has already sent them once.
            Glide.with(context.applicationContext).asBitmap().load(s3Key).centerCrop().apply(options).placeholder(getIconResId(position)).error(getIconResId(position)).into(appWidgetTarget)
        }
    }

    /**
     * Always binds exactly four slots, e.g. 2 photos fill slots 0 and 1 and reset slots 2 and 3 to
     * empty; photos past index 3 are ignored.
     */
    fun bindPhotoItems(context: Context, appWidgetId: Int, list: List<PhotoData>, views: RemoteViews) {
        for (i in 0 until 4) {
            if (i >= list.size) {
                bindEmptyItem(context, views, i)
            } else {
                bindPhotoItem(context, appWidgetId, list[i], views, i)
            }
        }
    }

    /**
     * Resets one slot: blank text, default icon, and a tap that opens the main screen deep link.
     */
    fun bindEmptyItem(context: Context, views: RemoteViews, position: Int) {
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
        views.setOnClickPendingIntent(getImageViewId(position), pendingIntent)
        views.setTextViewText(getTextViewId(position), "")
        views.setImageViewResource(getImageViewId(position), getIconResId(position))
    }

    fun bindEmptyItems(context: Context, views: RemoteViews) {
        for (i in 0 until 4) {
            bindEmptyItem(context, views, i)
        }
    }

    /**
     * Any null context, manager or id array makes this a no-op; a null result and an empty photos
     * list both give the all-empty layout.
     */
    fun updateWidgets(context: Context?, widgetManager: AppWidgetManager?, widgetIds: IntArray?, data: PhotoListResult?) {
        if (widgetIds == null || widgetManager == null || context == null) {
            return
        }

        val list = if (data == null || data.photos.isEmpty()) mutableListOf() else data.photos

        // One RemoteViews is rebound for each widget id before updateAppWidget sends it.
        val views = createRemoteViews(context)
        for (appWidgetId in widgetIds) {
            if (list.isEmpty()) {
                bindEmptyItems(context, views)
            } else {
                bindPhotoItems(context, appWidgetId, list, views)
            }
            widgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    fun getIconResId(position: Int): Int {
        return when (position) {
            0 -> {
                R.mipmap.widget_big_icon_one
            }
            1 -> {
                R.mipmap.widget_big_icon_two
            }
            2 -> {
                R.mipmap.widget_big_icon_three
            }
            else -> {
                R.mipmap.widget_big_icon_four
            }
        }
    }

    fun getImageViewId(position: Int): Int {
        return when (position) {
            0 -> {
                R.id.widget_image_one
            }
            1 -> {
                R.id.widget_image_two
            }
            2 -> {
                R.id.widget_image_three
            }
            else -> {
                R.id.widget_image_four
            }
        }
    }

    fun getTextViewId(position: Int): Int {
        return when (position) {
            0 -> {
                R.id.widget_tv_one
            }
            1 -> {
                R.id.widget_tv_two
            }
            2 -> {
                R.id.widget_tv_three
            }
            else -> {
                R.id.widget_tv_four
            }
        }
    }
}
