/*
 * Keeps the app running as a foreground service while the user is in a room. The static start
 * sends an intent carrying the keep-alive action. When onStartCommand runs, the shared room
 * service's state is checked first: with no room the service stops itself, otherwise it becomes a
 * foreground service whose notification opens RoomActivity. Because the service is sticky, the
 * system may restart it with a null intent. In that case the same check stops it if the room has
 * been left.
 */
package com.calviren.misu.room.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.log.Logger2
import app.resource.ResourceUtils
import com.calviren.frame.util.AppUtil
import com.calviren.misu.room.R
import com.calviren.misu.room.RoomActivity
import com.calviren.misu.room.sdk.service.WPRoomServiceInstance

class KeepForegroundService: Service() {
    companion object {
        /**
         * This uses startService, not startForegroundService, so startForegroundKeepAlive must
         * promote the service itself. Any throw, for example from starting a service while the app
         * is in the background on Android 8 and later, is logged instead of crashing the caller.
         */
        fun startKeepRoomForeground() {
            Logger2.i(bizTag, "startKeepRoomForeground, keep room alive")
            try {
                val context = AppUtil.getAppContext()
                val intent = Intent(context, KeepForegroundService::class.java)
                intent.action = FOREGROUND_SERVICE_KEEP_ALIVE
                context.startService(intent)
            } catch (e: Throwable) {
                Logger2.e(bizTag, "startKeepRoomForeground, e:", e)
            }
        }

        /**
         * Calling this when the service is not running does nothing harmful.
         */
        fun stopKeepRoomForeground() {
            Logger2.i(bizTag, "stopKeepRoomForeground")
            try {
                val context = AppUtil.getAppContext()
                context.stopService(Intent(context, KeepForegroundService::class.java))
            } catch (e: Exception) {
                Logger2.e(bizTag, "stopKeepRoomForeground, e:", e)
            }
        }

        /**
         * The channel is created before the builder runs because on Android 8 and later a
         * notification must refer to an existing channel id.
         */
        private fun createNotification(): Notification {
            createNotificationChannel()
            val context = AppUtil.getAppContext()
            val activityPendingIntent = PendingIntent.getActivity(context,
                0,
                Intent(context, RoomActivity::class.java),
                (if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }))
            val notification = NotificationCompat.Builder(context,
                ROOM_NOTIFICATION_CHANNEL_ID)
                .setContentTitle(ResourceUtils.getString(R.string.room_notification_running))
                .setContentText(ResourceUtils.getString(R.string.room_notification_back))
                .setSmallIcon(com.calviren.misu.R.mipmap.ic_launcher)
                .setContentIntent(activityPendingIntent)
                .setTicker(ResourceUtils.getString(R.string.room_notification_running))
                .build()
            return notification
        }

        private fun createNotificationChannel() {
            // Notification channels exist only on API 26 and later. Creating a channel whose id
            // already exists does not change the user's settings, so repeating this on every start
            // is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O /* 26 */) {
                val channelName: CharSequence = ResourceUtils.getString(R.string.room_channel_name)

                val notificationChannel =
                    NotificationChannel(ROOM_NOTIFICATION_CHANNEL_ID,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.description = channelName.toString()
                val notificationManager =
                    AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(notificationChannel)
            }
        }
        /**
         * The id is fixed, so repeated keep-alive requests update one notification instead of
         * adding more.
         */
        private const val notificationId = 0x7bf94435
        private const val bizTag = "KeepForegroundService"
        /**
         * Only intents carrying this action lead to startForeground in handleIntent.
         */
        private const val FOREGROUND_SERVICE_KEEP_ALIVE = "com.calviren.misu.KeepForeground"
        private const val ROOM_NOTIFICATION_CHANNEL_ID = "notification.room"

    }
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * START_STICKY lets the system recreate the service after killing it, then call this method
     * again with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        return Service.START_STICKY
    }



    private fun handleIntent(intent: Intent?): Boolean {
        // The room check comes before the null-intent check, so a sticky restart after the user
        // leaves the room still stops the service.
        if (WPRoomServiceInstance.stateFlow.roomInfo == null) {
            stopSelf()
            return false
        }
        if (intent == null) {
            return false
        }
        val action = intent.action
        return if (action == FOREGROUND_SERVICE_KEEP_ALIVE) {
            startForegroundKeepAlive()
            true
        } else {
            false
        }
    }

    private fun startForegroundKeepAlive() {
        try {
            // Any failure while building the notification or calling startForeground is logged,
            // and the service keeps running without foreground status.
            val roomInfo = WPRoomServiceInstance.stateFlow.roomInfo
            if(roomInfo == null) {
                Logger2.i(bizTag, "startForegroundForKeepAlive, not in room")
                return
            }
            startForeground(notificationId, createNotification())
        } catch (e: Throwable) {
            Logger2.i(bizTag, "startForeground error")
        }
    }
}
