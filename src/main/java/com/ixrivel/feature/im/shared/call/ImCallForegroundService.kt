/*
 * Runs the call notifications as a foreground service whose behaviour is chosen entirely by the
 * intent action handled in onStartCommand. A start-incoming intent carrying a room id and peer
 * user id builds a ringing notification with full-screen, reject and answer actions, enters the
 * foreground with the phone-call type and opens the incoming-call screen. The reject and hang-up
 * buttons send intents back into this same service under their own actions. The ongoing action
 * reads the injected call service's current state, proceeds only while in a call, and shows a
 * hang-up notification under microphone, plus camera for video, foreground types. The cancelling
 * actions end with stopSelf, and onDestroy removes whatever foreground notification remains.
 */
package com.ixrivel.feature.im.shared.call

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import app.im.call.ImCallServiceBase
import app.call.CallIntents
import app.call.IncomingCallIntents
import app.call2.CallMediaType
import app.call2.CallPhase
import app.call2.ImCallUiState
import app.call2.ImIncomingCallPayload
import app.util3.PrivacyConsentUtil
import consent.dialog.ContactsFlags

import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity
import com.ixrivel.feature.mall.data.AndroidApiHelper
import com.ixrivel.service.im.api.IImCallService

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills imCallService before onStartCommand runs. Every handler except the incoming-call one
 * reads or drives the call through it.
 */
@AndroidEntryPoint
class ImCallForegroundService : ImCallServiceBase() {

    /**
     * Its callState value is cast to ImCallUiState wherever the phase or peer details are needed,
     * and it receives the reject, stopRingtone and hangUp calls.
     */
    @Inject
    lateinit var imCallService: IImCallService

    /**
     * The two notification ids differ so the ringing and ongoing notifications can be cancelled
     * separately, and DISMISS cancels both. Each pending intent below uses its own request code (0
     * to 4), so FLAG_UPDATE_CURRENT never replaces one action's intent with another's.
     */
    companion object {
        private const val ACTION_START_INCOMING = "com.ixrivel.feature.im.shared.call.START"
        private const val ACTION_REJECT = "com.ixrivel.feature.im.shared.call.ACTION_REJECT"
        private const val ACTION_REJECT_IF_RINGING = "com.ixrivel.feature.im.shared.call.REJECT_IF_RINGING"
        private const val ACTION_HANGUP = "com.ixrivel.feature.im.shared.call.ACTION_HANGUP"
        private const val ACTION_START_ONGOING = "com.ixrivel.feature.im.shared.call.ONGOING"
        private const val ACTION_STOP_ONGOING = "com.ixrivel.feature.im.shared.call.ONGOING_STOP"
        private const val ACTION_DISMISS = "com.ixrivel.feature.im.shared.call.DISMISS"

        private const val INCOMING_CHANNEL_ID = "im_incoming_call_v2"
        private const val ONGOING_CHANNEL_ID = "im_ongoing_call"

        private const val INCOMING_NOTIFICATION_ID = 91001
        private const val ONGOING_CALL_NOTIFICATION_ID = 91002
    }

    /**
     * Picks the foreground service types from the call phase and hands them to ServiceCompat
     * together with the notification. ServiceCompat leaves out the type argument on releases that
     * lack foreground service types.
     */
    private fun startForegroundCompat(
        notificationId: Int,
        notification: Notification,
        activeCall: Boolean,
        mediaType: CallMediaType,
    ) {
        // A ringing call needs only the phone-call type; an active call also uses the microphone (and camera for video).
        val serviceType = when {
            // This case is checked first, so mediaType is ignored while ringing. A ringing video
            // call still gets only PHONE_CALL, while an active video call gets PHONE_CALL or
            // CAMERA or MICROPHONE.
            !activeCall -> ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
            mediaType == CallMediaType.VIDEO -> ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL or
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            else -> ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL or
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        }
        ServiceCompat.startForeground(this, notificationId, notification, serviceType)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An intent that is null or has no action does nothing and returns START_NOT_STICKY
        // without stopping the service.
        val action = intent?.action ?: return START_NOT_STICKY
        when (action) {
            ACTION_START_INCOMING -> {
                // Missing extras become an empty room id or a user id of 0, and the check below
                // turns both into null.
                val roomId = intent.getStringExtra("callRoomId").orEmpty()
                val fromUserId = intent.getLongExtra("callPeerUserId", 0L)
                val incoming = when {
                    // For example, a room id of " " or a peer user id of 0 or -1 yields no
                    // payload.
                    roomId.isBlank() || fromUserId <= 0L -> null
                    else -> ImIncomingCallPayload(
                        roomId,
                        fromUserId,
                        intent.getStringExtra("callPeerName") ?: "",
                        intent.getStringExtra("callPeerAvatar") ?: "",
                        app.mall.MallSupport.mediaTypeOf(intent.getStringExtra("callMediaType")),
                        "",
                        "offer",
                    )
                }
                // An invalid payload stops the service and returns before startForeground or any
                // notification work.
                incoming ?: run {
                    stopSelf()
                    return START_NOT_STICKY
                }
                // Channels exist only on Android O and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val nm = getSystemService(NotificationManager::class.java)
                        if (nm != null) {
                            // Falls back to the default notification sound when no default
                            // ringtone is set.
                            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                                ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                            val audioAttrs = AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build()
                            // The ringtone usage attributes make the channel sound play as a
                            // ringtone. The vibration pattern waits 0 ms, vibrates 800, pauses 400
                            // and vibrates 800. Android applies sound and vibration only when a
                            // channel with this id is first created, so later changes here do not
                            // reach existing installs.
                            val channel = AndroidApiHelper.createIncomingCallChannel(
                                getString(R.string.messages_im_call_notification_channel_name),
                            ).apply {
                                description = getString(R.string.messages_im_call_notification_channel_desc)
                                setSound(soundUri, audioAttrs)
                                enableVibration(true)
                                vibrationPattern = longArrayOf(0, 800, 400, 800)
                                AndroidApiHelper.enableChannelLights(this)
                            }
                            nm.createNotificationChannel(channel)
                        }
                    }
                }
                // Used again on the builder. On releases without channels, sound and vibration
                // come from the notification itself rather than from a channel.
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                    ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                // The same pending intent opens the incoming-call screen both on tap and as the
                // full-screen intent.
                val openIntent = IncomingCallIntents.buildIncomingCallIntent(this, incoming, false)
                val openPi = PendingIntent.getActivity(
                    this,
                    0,
                    openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

                // Answering skips the incoming screen and opens the call screen directly. The
                // extra marks the call as an incoming one being answered, and CLEAR_TOP reuses any
                // call screen already in the task.
                val answerIntent = CallIntents.buildCallIntent(
                    this,
                    incoming.fromUserId,
                    incoming.peerName,
                    incoming.peerAvatar,
                    incoming.mediaType,
                    false,
                    incoming.roomId,
                    0,
                    false,
                ).apply {
                    putExtra("im_call_answer_incoming", true)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                val answerPi = PendingIntent.getActivity(
                    this,
                    1,
                    answerIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

                // Tapping reject starts this service again with ACTION_REJECT, which is handled
                // further down.
                val rejectIntent = Intent(this, ImCallForegroundService::class.java).apply {
                    this.action = ACTION_REJECT
                    putExtra("callRoomId", incoming.roomId)
                }
                // From Android O on, the helper builds the pending intent as a foreground-service
                // start. Older releases use a plain service pending intent with the same request
                // code.
                val rejectPi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AndroidApiHelper.createForegroundServicePendingIntent(
                        this,
                        2,
                        rejectIntent,
                    )
                } else {
                    PendingIntent.getService(
                        this,
                        2,
                        rejectIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                }

                // Names made only of digits are not shown.
                val callerName = incoming.peerName?.trim().orEmpty().takeIf {
                    it.isNotEmpty() && !it.all { c -> c.isDigit() }
                }.orEmpty()
                // When the caller name is filtered out, the title falls back to a generic caller
                // string. For example, a peer name of "12345" becomes empty, giving the fallback
                // title and the anonymous body.
                val title = when {
                    callerName.isBlank() -> getString(R.string.messages_im_call_fallback_caller)
                    else -> callerName
                }
                // The anonymous bodies take no name argument. The named bodies insert callerName,
                // with a separate string for video.
                val body = when {
                    callerName.isEmpty() -> {
                        getString(
                            if (incoming.mediaType == CallMediaType.VIDEO) {
                                R.string.messages_im_call_incoming_video_anonymous
                            } else {
                                R.string.messages_im_call_incoming_anonymous
                            },
                        )
                    }
                    incoming.mediaType == CallMediaType.VIDEO -> {
                        getString(R.string.messages_im_call_incoming_video_body, callerName)
                    }
                    else -> getString(R.string.messages_im_call_incoming_body, callerName)
                }

                // Ongoing with autoCancel off keeps the notification in place until it is
                // cancelled by id. CATEGORY_CALL, PRIORITY_MAX and the full-screen intent with its
                // high-priority flag ask the system to show it as an incoming call. Reject is
                // added before answer, so it appears first.
                val notification = NotificationCompat.Builder(this, INCOMING_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setSound(soundUri)
                    .setVibrate(longArrayOf(0, 800, 400, 800))
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setContentIntent(openPi)
                    .setFullScreenIntent(openPi, true)
                    .addAction(
                        0,
                        getString(R.string.messages_im_call_reject_button),
                        rejectPi,
                    )
                    .addAction(
                        0,
                        getString(R.string.messages_im_call_answer_button),
                        answerPi,
                    )
                    .build()

                // Always passes AUDIO, because a ringing call takes only the phone-call type
                // whatever its media.
                startForegroundCompat(
                    INCOMING_NOTIFICATION_ID,
                    notification,
                    activeCall = false,
                    mediaType = CallMediaType.AUDIO,
                )
                // Also opens the incoming screen right away, using a fresh intent with NEW_TASK
                // because the start comes from a service context rather than an activity.
                val activityIntent = IncomingCallIntents.buildIncomingCallIntent(this, incoming, false).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(activityIntent)
            }
            // Cancels the ringing notification first, then rejects through the call service,
            // silences the ringtone and stops. The room id extra on the intent is not read here.
            ACTION_REJECT -> {
                val nm = getSystemService(NotificationManager::class.java)
                nm?.cancel(INCOMING_NOTIFICATION_ID)
                imCallService.rejectIncomingCall()
                imCallService.stopRingtone()
                stopSelf()
            }
            // Rejects only while the phase is still INCOMING_RINGING, so a call that was already
            // answered or ended is left alone. In either case the ringtone is stopped and the
            // service ends.
            ACTION_REJECT_IF_RINGING -> {
                val nm = getSystemService(NotificationManager::class.java)
                nm?.cancel(INCOMING_NOTIFICATION_ID)
                val state = imCallService.callState.value as ImCallUiState
                if (state.phase == CallPhase.INCOMING_RINGING) {
                    imCallService.rejectIncomingCall()
                    imCallService.stopRingtone()
                    stopSelf()
                } else {
                    imCallService.stopRingtone()
                    stopSelf()
                }
            }
            // Removes the ongoing notification and stops the service without touching the call
            // itself.
            ACTION_STOP_ONGOING -> {
                val nm = getSystemService(NotificationManager::class.java)
                nm?.cancel(ONGOING_CALL_NOTIFICATION_ID)
                stopSelf()
            }
            // hangUp is called only when the phase is neither IDLE nor ENDED, so a second tap
            // after the call has finished only clears the notification.
            ACTION_HANGUP -> {
                val nm = getSystemService(NotificationManager::class.java)
                nm?.cancel(ONGOING_CALL_NOTIFICATION_ID)
                val state = imCallService.callState.value as ImCallUiState
                if (state.phase != CallPhase.IDLE && state.phase != CallPhase.ENDED) {
                    imCallService.hangUp()
                }
                stopSelf()
            }
            // The ongoing notification is built only while the phase is IN_CALL. Any other phase
            // stops the service before a notification is posted.
            ACTION_START_ONGOING -> {
                val state = imCallService.callState.value as ImCallUiState
                if (state.phase != CallPhase.IN_CALL) {
                    stopSelf()
                    return START_NOT_STICKY
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val nm = getSystemService(NotificationManager::class.java)
                        // The channel is created only when the helper reports that none exists
                        // yet. Badges are turned off on it.
                        if (nm != null && AndroidApiHelper.getOngoingCallChannel(nm) == null) {
                            val channel = AndroidApiHelper.createOngoingCallChannel(
                                getString(R.string.messages_im_call_ongoing_channel_name),
                            ).apply {
                                description = getString(R.string.messages_im_call_ongoing_channel_desc)
                                setShowBadge(false)
                            }
                            nm.createNotificationChannel(channel)
                        }
                    }
                }

                // Names made only of digits are not shown.
                val callerName = state.peerName?.trim().orEmpty().takeIf {
                    it.isNotEmpty() && !it.all { c -> c.isDigit() }
                }.orEmpty()
                val title = when {
                    callerName.isBlank() -> getString(R.string.messages_im_call_fallback_caller)
                    else -> callerName
                }
                // The text embeds title, so the generic fallback name appears in it when the peer
                // name is filtered out. The video choice follows initialMediaType.
                val text = if (state.initialMediaType == CallMediaType.VIDEO) {
                    getString(R.string.messages_im_call_ongoing_video_text, title)
                } else {
                    getString(R.string.messages_im_call_ongoing_text, title)
                }

                // Rebuilds the call-screen intent from the current state, including direction,
                // room and msgScope. SINGLE_TOP lets an open call screen receive it rather than
                // stacking another one.
                val openIntent = CallIntents.buildCallIntent(
                    this,
                    state.peerUserId,
                    state.peerName,
                    state.peerAvatar,
                    state.initialMediaType,
                    state.outgoing,
                    state.roomId,
                    state.msgScope,
                    false,
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                val openPi = PendingIntent.getActivity(
                    this,
                    3,
                    openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

                // Hang-up starts this service with ACTION_HANGUP, which ends the call only if it
                // is still active.
                val hangupIntent = Intent(this, ImCallForegroundService::class.java).apply {
                    this.action = ACTION_HANGUP
                    putExtra("callRoomId", state.roomId)
                }
                val hangupPi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AndroidApiHelper.createForegroundServicePendingIntent(
                        this,
                        4,
                        hangupIntent,
                    )
                } else {
                    PendingIntent.getService(
                        this,
                        4,
                        hangupIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                }

                // Default priority with no sound or vibration set keeps the in-call notification
                // quiet. Ongoing stops it from being swiped away while the call lasts.
                val notification = NotificationCompat.Builder(this, ONGOING_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setOngoing(true)
                    .setContentIntent(openPi)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .addAction(
                        0,
                        getString(R.string.messages_im_call_hangup_button),
                        hangupPi,
                    )
                    .build()

                // Uses initialMediaType, so a call that began as video keeps the camera type even
                // if its media changes later.
                startForegroundCompat(
                    ONGOING_CALL_NOTIFICATION_ID,
                    notification,
                    activeCall = true,
                    mediaType = state.initialMediaType,
                )
            }
            // Clears both notification ids in one step, whichever of them is showing, then stops.
            ACTION_DISMISS -> {
                getSystemService(NotificationManager::class.java)?.cancel(INCOMING_NOTIFICATION_ID)
                getSystemService(NotificationManager::class.java)?.cancel(ONGOING_CALL_NOTIFICATION_ID)
                stopSelf()
            }
        }
        // No action asks to be restarted, so a killed service is not recreated with a null intent.
        return START_NOT_STICKY
    }

    /**
     * Binding is refused; the service is driven only through started intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Leaves the foreground state and removes its notification before the base class is torn
        // down, so no ringing or ongoing notification remains after the service dies.
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
