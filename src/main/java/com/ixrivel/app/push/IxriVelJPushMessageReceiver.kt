/*
 * Receives push callbacks from the JPush SDK and turns them into app behaviour: call wake-ups,
 * preview launches, system notifications, and navigation when a notification is tapped. Each
 * message callback pulls a JSON payload from the extras (for custom messages, also from the body)
 * and offers it first to CallPushHandler, returning early when that handler claims it. Otherwise
 * the arrival paths post or track notifications. They fall back to local NotificationHelper
 * handling when the payload is missing, the user is logged out, or parsing fails. The opened path
 * dismisses the conversation's notifications and then builds a back stack to the chat or the
 * system list. Registration and command results are logged, and the registration id is also
 * forwarded to PaymentPushHelper.
 */
package com.ixrivel.app.push

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.JsonParser
import com.ixrivel.app.MainActivity
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity
import com.ixrivel.service.im.protocol.ImConversationIds
import app.location2.AppHelper
import app.location2.Logger2
import app.im.notification.MessageNotificationPolicy
import app.im.notification.MessageNotifier
import app.im.notification.NotificationSettingsUtil
import app.payment.PaymentPushHelper
import app.util.PreviewLauncher
import app.util3.AuthSession
import app.util3.CallPushHandler
import app.util3.CallPushParser
import app.util3.ImNotificationParser
import app.util3.IntentFactory
import app.util3.JsonFields
import app.util3.JsonUtils
import app.util3.NotificationHelper
import app.util3.ProcessNameResolver
import app.util3.PushLogs

class IxriVelJPushMessageReceiver : JPushMessageReceiver() {

    /**
     * Log tag used by logEvent and most direct Logger2 calls; a few calls pass the literal string
     * instead.
     */
    val tag = "IxriVelPush"

    /**
     * Writes a one-line trace for a callback, and an empty detail adds no trailing space: event
     * "onConnected" with detail "connected=true" gives "→ onConnected connected=true" before the
     * process prefix is added.
     */
    fun logEvent(
        context: Context,
        event: String,
        detail: String,
    ) {
        val suffix = detail.takeIf { it.isNotEmpty() }?.let { " $it" }.orEmpty()
        val line = ProcessNameResolver.buildLogPrefix(context, "→ $event$suffix")
        Logger2.logQuietly(tag, line)
    }

    /**
     * Handles pass-through custom messages, which the SDK does not display itself, so this method
     * logs them and posts the system notification.
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        logEvent(context, "onMessage", "messageId=${customMessage.messageId.orEmpty()}")
        val detail =
            buildString {
                appendLine("── JPush onMessage ──")
                appendLine("messageId=${customMessage.messageId.orEmpty()}")
                appendLine("title=${customMessage.title.orEmpty()}")
                appendLine("contentType=${customMessage.contentType.orEmpty()}")
                // Maps the numeric platform to a readable channel name for the log only; 7 and
                // anything outside the listed values fall to "unknown".
                val platformName =
                    when (customMessage.platform.toInt()) {
                        0 -> "jpush"
                        1 -> "xiaomi"
                        2 -> "huawei"
                        3 -> "meizu"
                        4 -> "oppo"
                        5 -> "vivo"
                        6 -> "asus"
                        8 -> "fcm"
                        else -> "unknown"
                    }
                appendLine("platform=${customMessage.platform.toInt()} ($platformName)")
                appendLine("appId=${customMessage.appId.orEmpty()}")
                appendLine("senderId=${customMessage.senderId.orEmpty()}")
            }
        Logger2.logLong(detail.trimEnd())

        // Log the trimmed custom message body and extra payload when present.
        customMessage.message?.trim()?.takeIf { it.isNotEmpty() }?.let { body ->
            Logger2.logJson("IxriVelPush", "customMessageBody", body)
        }
        customMessage.extra?.trim()?.takeIf { it.isNotEmpty() }?.let { extra ->
            Logger2.logJson("IxriVelPush", "customExtra", extra)
        }

        // Dump the whole CustomMessage via toString() for full field visibility.
        Logger2.logLong("toString=$customMessage")

        // 透传消息可能仅有 message 无 extra，此时回退到 message 取 JSON。
        val payloadJson =
            JsonUtils.extractPayload(customMessage.extra) ?: JsonUtils.extractPayload(customMessage.message)
        // A call payload wakes the call UI and ends handling here, so calls get no preview and no
        // notification.
        if (CallPushHandler.handleCallPush(context, payloadJson)) {
            val log = ProcessNameResolver.buildLogPrefix(context, "custom message → call wake")
            Logger2.logQuietly(tag, log)
            return
        }
        // The preview launch happens before any title or body is resolved, whether or not those
        // fallbacks succeed.
        PreviewLauncher.launchPreview(context, payloadJson)

        // 透传消息也要弹出系统通知。
        val payload =
            JsonUtils.extractPayload(customMessage.extra) ?: JsonUtils.extractPayload(customMessage.message)
        if (CallPushHandler.handleCallPush(context, payload)) return

        // 标题/正文为空时依次回退到 payload 中的字段。
        val json = payload?.let { JsonUtils.parseJsonObjectOrNull(it) }
        // Title order is message title, then senderNick, then conversationTitle, and each step
        // runs only while the result is still blank.
        var title = customMessage.title?.trim().orEmpty()
        if (title.isBlank()) {
            title = json?.let { JsonUtils.getStringOrEmpty(it, "senderNick") }.orEmpty()
        }
        if (title.isBlank()) {
            title = json?.let { JsonUtils.getStringOrEmpty(it, "conversationTitle") }.orEmpty()
        }
        // A non-blank message text wins over preview and content, unless that text carries the
        // payload JSON.
        var body = customMessage.message?.trim().orEmpty()
        // Example: message "hi" with no embedded payload stays "hi"; a message that is itself the
        // payload JSON is replaced by preview, then by content if preview is blank.
        if (body.isBlank() || JsonUtils.extractPayload(body) != null) {
            body = json?.let { JsonUtils.getStringOrEmpty(it, "preview") }.orEmpty()
        }
        if (body.isBlank()) {
            body = json?.let { JsonUtils.getStringOrEmpty(it, "content") }.orEmpty()
        }
        // Title and body may still be empty here when no fallback field matched; messageId
        // defaults to "".
        NotificationHelper.postNotification(context, json, title, body, customMessage.messageId.orEmpty())
    }

    /**
     * Handles a notification message the SDK reports as arrived; when the payload parses as IM,
     * the app shows its own message notification and clears the SDK's copy.
     */
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        logEvent(context, "onNotifyMessageArrived", "msgId=${message.msgId.orEmpty()}")
        PushLogs.logNotification("onNotifyMessageArrived", message)
        val payload = JsonUtils.extractPayload(message.notificationExtras)
        // A blank or missing payload is handled locally from the raw message by
        // NotificationHelper.
        if (payload.isNullOrBlank()) {
            Logger2.logQuietly(tag, ProcessNameResolver.buildLogPrefix(context, "notify arrived without payload, fallback local"))
            NotificationHelper.handleNotificationMessage(context.applicationContext, message)
            return
        }

        Logger2.logJson(tag, "resolvedPayload", payload)
        if (CallPushHandler.handleCallPush(context, payload)) {
            Logger2.logQuietly(tag, ProcessNameResolver.buildLogPrefix(context, "notify arrived → call wake"))
            return
        }

        // IM 通知需已登录；未登录时降级为本地通知。
        if (!AuthSession.isLoggedIn()) {
            Logger2.logQuietly(tag, ProcessNameResolver.buildLogPrefix(context, "notify arrived while logged out, fallback local"))
            NotificationHelper.handleNotificationMessage(context.applicationContext, message)
            return
        }

        // The preview only launches for a logged-in user whose payload is present and not a call.
        PreviewLauncher.launchPreview(context, payload)
        // The JPush title and content are passed as defaults; a null result sends the message to
        // the local fallback instead.
        val notification =
            ImNotificationParser.parseNotification(
                payload,
                message.notificationTitle.orEmpty(),
                message.notificationContent.orEmpty(),
            )
        if (notification == null) {
            Logger2.logQuietly(tag, ProcessNameResolver.buildLogPrefix(context, "invalid im payload, fallback local"))
            NotificationHelper.handleNotificationMessage(context.applicationContext, message)
            return
        }

        // Track the JPush notification id for this conversation.
        if (message.notificationId > 0) {
            MessageNotifier.trackNotificationId(notification.msgScope, message.notificationId, notification.conversationId)
        }

        val notifyContext = context.applicationContext
        val notificationId = message.notificationId

        // 仅当通知策略放行且系统通知已开启时才展示。
        if (MessageNotificationPolicy.shouldNotify(notification) &&
            NotificationSettingsUtil.areNotificationsEnabled(notifyContext)
        ) {
            if (notificationId > 0) {
                MessageNotifier.trackNotificationId(notification.msgScope, notificationId, notification.conversationId)
            }
            // 私密空间消息按通知模式决定是否遮盖。
            val maskSenderName =
                notification.msgScope == 1 &&
                    PrivateSpaceMessageNotificationMode.fromValue(
                        AppHelper.prefs.getLong("im_private_space_notification_mode", 0L).toInt(),
                    ) == PrivateSpaceMessageNotificationMode.MASKED
            // The muted flag is passed alongside the notification rather than read inside the
            // call.
            MessageNotifier.showMessageNotification(
                notifyContext,
                notification,
                maskSenderName,
                notification.isMuted,
            )
            // After the app's own notification is shown, the SDK notification with the same id is
            // cleared, and runCatching keeps any exception from that call out of this callback;
            // when policy or settings block display, the SDK notification is left as is.
            if (notificationId > 0) {
                runCatching { JPushInterface.clearNotificationById(notifyContext.applicationContext, notificationId) }
            }
        }
    }

    /**
     * Handles a tap on a notification: it dismisses related notifications, launches the preview,
     * then navigates.
     */
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        logEvent(context, "onNotifyMessageOpened", "msgId=${message.msgId.orEmpty()}")
        PushLogs.logNotification("onNotifyMessageOpened", message)
        val payload = JsonUtils.extractPayload(message.notificationExtras)
        if (payload.isNullOrBlank()) {
            Logger2.logQuietly(tag, ProcessNameResolver.buildLogPrefix(context, "notify opened without payload extras"))
            // Without a payload, only the tapped notification id is cleared; conversation and
            // scope are passed as null.
            MessageNotifier.clearNotifications(
                context.applicationContext,
                null,
                null,
                message.notificationId,
            )
            return
        }

        Logger2.logJson(tag, "resolvedPayload", payload)
        if (CallPushHandler.handleCallPush(context, payload)) {
            Logger2.logQuietly(tag, ProcessNameResolver.buildLogPrefix(context, "notify opened → call wake"))
            return
        }

        // Dismiss this conversation's notifications once one is opened.
        val parsed =
            ImNotificationParser.parseNotification(
                payload,
                message.notificationTitle.orEmpty(),
                message.notificationContent.orEmpty(),
            )
        val openedConversationId: String?
        val openedScope: Int?
        if (parsed != null) {
            openedConversationId = parsed.conversationId
            openedScope = parsed.msgScope
        } else {
            val json = JsonUtils.parseJsonObjectOrNull(payload)
            openedConversationId = json?.let { JsonUtils.getStringOrEmpty(it, "conversationId") }?.ifEmpty { null }
            openedScope = json?.let { JsonUtils.getIntOrNull(it, "msgScope") }
        }
        MessageNotifier.clearNotifications(
            context.applicationContext,
            openedConversationId,
            openedScope,
            message.notificationId,
        )
        Logger2.logQuietly(
            tag,
            ProcessNameResolver.buildLogPrefix(
                context,
                "notify opened → dismiss conv=${openedConversationId.orEmpty()} scope=$openedScope jpushId=${message.notificationId}",
            ),
        )

        PreviewLauncher.launchPreview(context, payload)

        // Open the call or the conversation described by the payload.
        val trimmed = payload.trim()
        if (trimmed.isEmpty()) return
        val json = runCatching { JsonParser.parseString(trimmed).asJsonObject }.getOrNull() ?: return
        // This point is reached only after handleCallPush above returned false for the same
        // payload.
        val invite = CallPushParser.parseCallInvite(json)
        if (invite != null) {
            CallPushHandler.presentCallPush(context, invite)
            Logger2.logQuietly("IxriVelPush", "openFromPayload → call wake roomId=${invite.roomId}")
            return
        }
        val conversationId = JsonFields.getString(json, "conversationId")
        if (conversationId.isEmpty()) return
        // A missing conversationType is inferred from the id, and a missing msgScope defaults to
        // 0.
        val conversationType =
            JsonFields.getInteger(json, "conversationType")
                ?: ImConversationIds.inferConversationType(conversationId)
        val msgScope = JsonFields.getInteger(json, "msgScope") ?: 0
        val senderNick = JsonFields.getString(json, "senderNick")
        val senderAvatar = JsonFields.getString(json, "senderAvatar")
        // System sessions open the system notify list on top of MainActivity's IM tab, so Back
        // lands on the main screen.
        if (ImConversationIds.matchesSystemSession(conversationId, conversationType, 0)) {
            TaskStackBuilder.create(context.applicationContext)
                .addNextIntent(Intent(context, MainActivity::class.java).putExtra("select_tab_path", "/im/main"))
                .addNextIntent(Intent(context, SystemNotifyListActivity::class.java))
                .startActivities()
        } else {
            val chatIntent =
                IntentFactory.createChatIntent(
                    context,
                    conversationId,
                    conversationType,
                    msgScope,
                    senderNick,
                    senderAvatar,
                    if (conversationType == 1) ImConversationIds.resolveGroupId(conversationId) else null,
                    senderNick.takeIf { it.isNotBlank() },
                )
            // Back from the chat lands on the private space screen for msgScope 1, otherwise on
            // MainActivity's IM tab.
            val parentIntent =
                if (msgScope == 1) {
                    Intent(context, PrivateSpaceMainActivity::class.java)
                } else {
                    Intent(context, MainActivity::class.java).putExtra("select_tab_path", "/im/main")
                }
            TaskStackBuilder.create(context.applicationContext)
                .addNextIntent(parentIntent)
                .addNextIntent(chatIntent)
                .startActivities()
        }
    }

    /**
     * Called when the SDK did not show the notification; the payload may be null here, since this
     * path has no blank check, yet it is still offered to the call handler and the preview before
     * local handling.
     */
    override fun onNotifyMessageUnShow(context: Context, message: NotificationMessage) {
        logEvent(context, "onNotifyMessageUnShow", "msgId=${message.msgId.orEmpty()}")
        PushLogs.logNotification("onNotifyMessageUnShow", message)
        // 消息未展示时（unshow），降级为本地通知。
        val payload = JsonUtils.extractPayload(message.notificationExtras)
        if (CallPushHandler.handleCallPush(context, payload)) {
            Logger2.logQuietly(tag, ProcessNameResolver.buildLogPrefix(context, "notify unshow → call wake"))
            return
        }

        PreviewLauncher.launchPreview(context, payload)
        Logger2.logQuietly(tag, ProcessNameResolver.buildLogPrefix(context, "fallback to local notify"))
        // Unlike the other fallbacks, this passes the original context rather than
        // applicationContext.
        NotificationHelper.handleNotificationMessage(context, message)
    }

    override fun onConnected(context: Context, connected: Boolean) {
        logEvent(context, "onConnected", "connected=$connected")
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        logEvent(context, "onNotifyMessageDismiss", "msgId=${message.msgId.orEmpty()}")
        PushLogs.logNotification("onNotifyMessageDismiss", message)
    }

    /**
     * The registration id goes to PaymentPushHelper with "onRegister" as its source label.
     */
    override fun onRegister(context: Context, registrationId: String) {
        logEvent(context, "onRegister", "id=$registrationId")
        PaymentPushHelper.onRegistrationIdReceived(context, registrationId, "onRegister")
    }

    /**
     * Logs the results of SDK commands; nothing else is acted on.
     */
    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        val cmd = cmdMessage.cmd
        val errorCode = cmdMessage.errorCode
        val msg = cmdMessage.msg.orEmpty()
        // Known codes map to names, and others become "cmd_" plus the number, for example
        // "cmd_2010".
        val cmdName =
            when (cmd) {
                2003 -> "push_status"
                2005 -> "registration_id"
                2008 -> "mobile_number"
                10000 -> "tag_alias"
                else -> "cmd_$cmd"
            }
        logEvent(context, "onCommandResult", "$cmdName errorCode=$errorCode msg=$msg")
        val line =
            "onCommandResult $cmdName errorCode=$errorCode msg=${msg.ifEmpty { "(empty)" }}"
        val fullLine = ProcessNameResolver.buildLogPrefix(context, line)
        // Success logs at normal level; failure logs at error level, followed by a hint line.
        if (errorCode == 0) {
            Logger2.log(tag, fullLine)
        } else {
            Logger2.logError(tag, fullLine)
        }
        if (errorCode != 0) {
            // The first matching branch wins, so an error code or message containing 27001 takes
            // precedence over the name checks.
            val hint =
                when {
                    msg.contains("27001", ignoreCase = true) || errorCode == 27001 ->
                        "hint: 27001 Channel不匹配 → 核对极光/厂商控制台 pkg=uni.UNI8C317FA.ixrivel AppID/AppKey/签名"
                    cmdName.contains("xiaomi", ignoreCase = true) ->
                        "hint: xiaomi cmd failed code=$errorCode msg=$msg"
                    cmdName.contains("oppo", ignoreCase = true) ||
                        cmdName.contains("heytap", ignoreCase = true) ->
                        "hint: oppo cmd failed code=$errorCode msg=$msg（核对 OP-前缀、极光 OPPO 通道、开放平台包名签名）"
                    else -> "hint: vendor/push cmd failed code=$errorCode msg=$msg"
                }
            Logger2.logError(tag, ProcessNameResolver.buildLogPrefix(context, hint))
        }
    }
}
