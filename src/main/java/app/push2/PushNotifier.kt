/*
 * Posts a system notification for a push message, with the sender's avatar when one can be loaded.
 * loadAvatarAndNotify drops messages whose id and timestamp are both negative. Otherwise it posts
 * at once without a bitmap, or loads the local image and posts from the callback on success or
 * failure. postNotification builds a launch intent for the deep-link activity, uses a custom
 * layout from API 24 (a large icon below that), and on API 24+ also posts a group summary keyed by
 * the message timestamp. On API 26+, the channel named by info.channelId has to exist, which
 * createChannel provides.
 */
package app.push2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.resource.ResourceUtils
import app.refresh.ImageLoadListener
import app.refresh.ImageLoader
import app.push.data.PushNotificationInfo
import app.route.Router
import app.util.AppInfo
import app.util.ImageUtil
import app.util.dp
import app.widget.circle.CircleDrawable
import com.calviren.frame.router.RouterDeepLinkActivity
import com.calviren.frame.util.AppUtil
import com.calviren.misu.R

object PushNotifier {
        /**
         * Does nothing below API 26, where channels do not exist. Creating an id that already
         * exists does not change that channel's importance.
         */
        fun createChannel(channelId: String) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel id doubles as its name and description.
                        val notificationChannel =
                                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
                        notificationChannel.description = channelId
                        // Public visibility shows the full content on the lock screen.
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                        val notificationManager =
                                AppUtil.getSystemService2<NotificationManager>(Context.NOTIFICATION_SERVICE)
                        // When the system service is null, nothing is created and nothing is
                        // reported.
                        notificationManager?.createNotificationChannel(notificationChannel)
                }
        }

        /**
         * Data is the push link, or the resolved main route when the link is null or empty. The
         * deeplink extra always holds the raw link, which may be null or empty.
         */
        private fun buildIntent(info: PushNotificationInfo): Intent {
                val resUrl = if (info.linkUrl.isNullOrEmpty()) {
                        Router.instance.resolveUrl("/main")
                } else info.linkUrl

                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage(AppInfo.packageName2)

                val appContext = AppUtil.getAppContext2()
                // setClass makes the intent explicit, so the package and action only add to it and
                // do not pick the target.
                intent.setClass(appContext, RouterDeepLinkActivity::class.java)
                intent.putExtra("push_id", info.messageId)
                intent.putExtra("msgtype", info.timestamp)
                intent.putExtra("deeplink", info.linkUrl)
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(resUrl)
                return intent
        }

        private fun getSmallIcon(): Int {
                // Below API 21 the launcher icon is used; from API 21 on, a separate notification
                // icon is used.
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) R.mipmap.ic_launcher
                else R.drawable.notification_ic
        }

        /**
         * bitmap is null when no local avatar path was found or the image load failed.
         */
        private fun postNotification(info: PushNotificationInfo, bitmap: Bitmap?) {
                // The timestamp is narrowed to Int for the group key and the summary id, and
                // negative values become 0. For example, 5_000_000_000 wraps to 705032704.
                val timestamp = if (info.timestamp > -1L) info.timestamp.toInt() else 0

                // FLAG_IMMUTABLE only exists from API 23. FLAG_UPDATE_CURRENT replaces the extras
                // of a matching existing PendingIntent.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                }

                // With a fixed request code, two pushes whose intents differ only in their extras
                // share one PendingIntent. The older notification then opens with the newer
                // extras.
                val pendingIntent = PendingIntent.getActivity(
                        AppUtil.getAppContext2(),
                        1002,
                        buildIntent(info),
                        flags
                )

                // A null title or content falls back to fixed text, so the builder and the custom
                // layout never receive null.
                val title = info.title ?: "MisU"
                val content = info.content ?: ""
                val builder =
                        NotificationCompat.Builder(
                                AppUtil.getAppContext2(),
                                info.channelId
                        )
                                .setSmallIcon(getSmallIcon())
                                .setContentTitle(title)
                                .setContentText(content)
                                .setColor(ResourceUtils.getColor(R.color.color_00DFD6))
                                .setContentIntent(pendingIntent)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setAutoCancel(true)
                                .setTicker(content)
                                .setDefaults(Notification.DEFAULT_ALL)

                // The avatar corners are rounded with an 8dp radius in pixels. If rounding returns
                // null, the round launcher icon is drawn instead.
                val avatarSize = dp(8F)
                val avatar = ImageUtil.toRoundedCorners(
                        bitmap,
                        avatarSize.toFloat()
                )
                        ?: CircleDrawable.toBitmap(ResourceUtils.getDrawable(R.mipmap.ic_launcher_round))

                // From API 24 the avatar, title and text go into a custom layout inside the
                // decorated style, and the notification joins its timestamp group. Older versions
                // show only the avatar, as the large icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val views = RemoteViews(
                                AppInfo.packageName2,
                                R.layout.layout_in_broadcast_notification
                        )
                        views.setImageViewBitmap(R.id.iv_avatar, avatar)
                        views.setTextViewText(R.id.tv_title, title)
                        views.setTextViewText(R.id.tv_content, content)

                        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                .setCustomContentView(views)
                                .setGroup(timestamp.toString())
                } else {
                        builder.setLargeIcon(avatar)
                }

                val manager = NotificationManagerCompat.from(AppUtil.getAppContext2())
                // The id is the current time in milliseconds narrowed to Int, so successive pushes
                // normally add new notifications rather than replace one.
                manager.notify(System.currentTimeMillis().toInt(), builder.build())

                // From API 24 the summary is posted after the child and shares its timestamp group key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) showGroupSummary(info.channelId, timestamp, title, content)
        }

        /**
         * Turns the image load result into a post: with the bitmap on success, without it on
         * failure. onStart, onCancel and onProgress only call the defaults, so a cancelled load
         * posts nothing.
         */
        class AvatarLoadCallback(private val info: PushNotificationInfo) :
                ImageLoadListener {
                override fun onStart() {
                        super.onStart()
                }

                override fun onCancel() {
                        super.onCancel()
                }

                override fun onProgress(progress: Float) {
                        super.onProgress(progress)
                }

                override fun onSuccess(bitmap: Bitmap) {
                        super.onSuccess(bitmap)
                        postNotification(info, bitmap)
                }

                override fun onFailure() {
                        super.onFailure()
                        postNotification(info, null)
                }
        }

        fun loadAvatarAndNotify(info: PushNotificationInfo) {
                // Returns only when both values are negative; one non-negative value is enough to
                // continue.
                if (info.messageId < 0 && info.timestamp < 0) {
                        return
                }

                // 48dp is used as both width and height when resolving the local avatar path. A
                // null path means there is nothing to load, so the notification goes out at once
                // without an avatar.
                val defaultSize = dp(48F)
                val avatarPath =
                        ImageLoader.getLocalPath(info.largeIconUrl, defaultSize, defaultSize)

                if (avatarPath == null) {
                        postNotification(info, null)
                } else {
                        ImageLoader.load(avatarPath, AvatarLoadCallback(info))
                }
        }

        /**
         * Uses the timestamp both as the group key and as the summary's notification id. Pushes
         * that share a timestamp therefore replace one summary while their children stack under
         * it.
         */
        private fun showGroupSummary(
                channel: String,
                timestamp: Int,
                title: String,
                content: String
        ) {
                // 使用 NotificationCompat 手动创建汇总通知
                val summaryNotification = NotificationCompat.Builder(
                        AppUtil.getAppContext2(),
                        channel
                )
                        .setContentTitle(title) // 汇总标题
                        .setContentText(content) // 汇总内容
                        .setSmallIcon(getSmallIcon()) // 设置小图标
                        .setStyle(NotificationCompat.InboxStyle()
                                .addLine(title)
                                .addLine(content))
                        .setGroup(timestamp.toString()) // 设置组标识符
                        .setGroupSummary(true)
                        .build()

                val manager = NotificationManagerCompat.from(AppUtil.getAppContext2())
                manager.notify(timestamp, summaryNotification)
        }
}
