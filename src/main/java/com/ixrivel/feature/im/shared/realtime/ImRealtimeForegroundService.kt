/*
 * Runs a foreground service that posts a silent, ongoing notification so the app stays in the
 * foreground state for IM realtime work. Callers control it with intents carrying ACTION_START or
 * ACTION_STOP. A start creates the notification channel on API 26 and up, builds a notification
 * whose tap opens MainActivity on the IM tab, and promotes the service with startForeground. The
 * companion's running flag is the shared state. It is set after startForeground returns, cleared
 * on stop and on destroy, and makes repeated start intents do nothing.
 */
package com.ixrivel.feature.im.shared.realtime

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.ixrivel.app.MainActivity
import com.ixrivel.feature.mall.data.AndroidApiHelper
import app.location2.Logger2 as Logger

class ImRealtimeForegroundService : Service() {

    /**
     * Returns no binder, so clients cannot bind to this service and control it only through start
     * intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or any other action matches neither branch, and the method just returns
        // START_NOT_STICKY.
        when (intent?.action) {
            ACTION_START -> {
                // Guards against repeated start intents, so the channel, notification and
                // foreground promotion are not set up again while running.
                if (!running) {
                    // Notification channels exist only from API 26, and startForeground needs the
                    // channel there, so it is created before the notification is posted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationManager = getSystemService(NotificationManager::class.java)
                        if (notificationManager != null) {
                            AndroidApiHelper.noop()
                            val channel = AndroidApiHelper.createRealtimeKeepaliveChannel(getString(R.string.im_realtime_keepalive_channel_name))
                            channel.description = getString(R.string.im_realtime_keepalive_channel_desc)
                            channel.enableVibration(false)
                            // Null sound and no vibration keep the channel silent. The app cannot
                            // change these settings once the channel is created.
                            channel.setSound(null, null)
                            AndroidApiHelper.disableChannelBadge(channel)
                            notificationManager.createNotificationChannel(channel)
                        }
                    }
                    // If building the intent throws, launchIntent is null and the notification is
                    // built without a content intent.
                    val launchIntent = runCatching {
                        Intent(this, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("select_tab_path", "/im/main")
                        }
                    }.getOrNull()

                    val launchPendingIntent = launchIntent?.let {
                        // From API 31 a PendingIntent must declare its mutability.
                        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same
                        // REQUEST_CODE take the extras of this intent.
                        PendingIntent.getActivity(
                            this,
                            REQUEST_CODE,
                            it,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                        )
                    }
                    // Below API 26 NotificationCompat ignores the channel id, so low priority and
                    // setSilent supply the quiet behaviour there.
                    val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.app_icon)
                        .setContentTitle(getString(R.string.im_realtime_keepalive_title))
                        .setContentText(getString(R.string.im_realtime_keepalive_text))
                        .setOngoing(true)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setCategory(NotificationCompat.CATEGORY_SERVICE)
                        .setSilent(true)
                        .setContentIntent(launchPendingIntent)
                        .build()
                    startForeground(NOTIFICATION_ID, notification)
                    // Set only after startForeground returns, so if that call throws the flag
                    // stays false and a later start retries.
                    running = true
                    Logger.logQuietly(TAG, "keep-alive foreground started")
                }
            }

            ACTION_STOP -> {
                running = false
                // Removes the notification before stopSelf. Stopping the service leads to
                // onDestroy, which clears the flag again.
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                Logger.logQuietly(TAG, "keep-alive foreground stopped")
            }
        }
        // If the process is killed, the system does not recreate the service, and a caller must
        // send ACTION_START again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Clearing the flag here as well means running is false however the service ends,
        // including when the system destroys it.
        running = false
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "ImRealtimeKeepAlive"
        private const val CHANNEL_ID = "im_realtime_keepalive_v1"
        private const val NOTIFICATION_ID = 91001
        private const val REQUEST_CODE = 91001

        const val ACTION_START = "com.ixrivel.feature.im.shared.realtime.START"
        const val ACTION_STOP = "com.ixrivel.feature.im.shared.realtime.STOP"

        /**
         * Volatile because other threads may read the flag while service callbacks write it. The
         * private setter keeps writes inside this class.
         */
        @Volatile
        var running: Boolean = false
            private set
    }
}
