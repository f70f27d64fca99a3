/*
 * Turns a push message into a posted Android notification. handleNotificationMessage extracts the
 * JSON payload, lets CallPushHandler take call pushes first, fills a missing title or content from
 * the payload, then calls postNotification. That method checks notification permission, picks
 * fallback strings and derives a stable notification id. It then builds a high-priority message
 * notification with optional sound settings and a tap intent for the conversation, and posts it,
 * logging success or failure under the ChatPush tag instead of throwing.
 */
package app.util3;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.im.notification.NotificationSettingsUtil;
import app.location2.AppHelper;
import app.location2.Logger2;
import app.location2.SoundMode;
import cn.jpush.android.api.NotificationMessage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrivel.service.im.protocol.ImConversationIds;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import results.ResultUtils;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationHelper {
    public static final void postNotification(Context context, JsonObject jsonObject, String title, String content, String msgId) {
        // When notifications are disabled nothing is built or posted; only a log line with the
        // msgId is written.
        if (!NotificationSettingsUtil.areNotificationsEnabled(context)) {
            Logger2.logQuietly("ChatPush", ProcessNameResolver.buildLogPrefix(context, "skip notify: permission disabled msgId=".concat(msgId)));
            return;
        }
        // When StringUtils.v holds for the title or the content, a resource string replaces it.
        if (StringUtils.v(title)) {
            title = context.getString(2131952464);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        if (StringUtils.v(content)) {
            content = context.getString(2131952913);
            Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
        }
        AppHelper.createNotificationChannel(context);
        Context applicationContext = context.getApplicationContext();
        String conversationKey = null;
        if (jsonObject != null) {
            JsonElement jsonElement = jsonObject.get("conversationId");
            // A JSON null conversationId is treated like a missing one, so the key falls back to
            // an empty string.
            if (jsonElement != null && jsonElement.isJsonNull()) {
                jsonElement = null;
            }
            if (jsonElement != null) {
                String asString = jsonElement.getAsString();
                if (asString != null) {
                    conversationKey = StringUtils.U(asString).toString();
                }
            }
        }
        if (conversationKey == null) {
            conversationKey = "";
        }
        Integer scopeOrNull;
        int intValue;
        if (jsonObject != null && (scopeOrNull = JsonUtils.getIntOrNull(jsonObject, "msgScope")) != null) {
            intValue = scopeOrNull;
        } else {
            intValue = 0;
        }
        // One notification id per conversation and scope, else per message, in the range from 92000
        int hashCode = ((conversationKey.length() > 0 ? intValue ^ conversationKey.hashCode() : msgId.hashCode()) & 0x7fff) + 92000;
        Intrinsics.checkNotNull(applicationContext);
        String channelId = AppHelper.getMessageSoundKey(applicationContext);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext, channelId);
        builder.setSmallIcon(applicationContext.getApplicationInfo().icon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setWhen(System.currentTimeMillis());
        builder.setShowWhen(true);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory("msg");
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(content);
        builder.setStyle(bigTextStyle);
        // Silent mode mutes this notification on every API level. Before Android O the builder
        // also gets an optional custom sound and defaults 6, which is DEFAULT_VIBRATE plus
        // DEFAULT_LIGHTS; from O on these builder settings are left unset.
        if (AppHelper.getMessageSoundMode() == SoundMode.SILENT) {
            builder.setSilent(true);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Uri soundUri = AppHelper.getCustomSoundUri(applicationContext);
            if (soundUri != null) {
                builder.setSound(soundUri);
            }
            builder.setDefaults(6);
        }
        PendingIntent pendingIntent;
        if (jsonObject != null) {
            String conversationId = JsonUtils.getStringOrEmpty(jsonObject, "conversationId");
            // A tap intent exists only when the payload has a non-empty conversationId; otherwise
            // the notification has no content intent.
            if (conversationId.length() != 0) {
                Integer typeOrNull = JsonUtils.getIntOrNull(jsonObject, "conversationType");
                int conversationType;
                if (typeOrNull != null) {
                    conversationType = typeOrNull;
                } else {
                    // Without an explicit conversationType, the type is inferred from the id
                    // itself.
                    conversationType = ImConversationIds.INSTANCE.inferConversationType(conversationId);
                }
                Integer msgScopeOrNull = JsonUtils.getIntOrNull(jsonObject, "msgScope");
                int msgScope;
                if (msgScopeOrNull != null) {
                    msgScope = msgScopeOrNull;
                } else {
                    msgScope = 0;
                }
                String senderNick = JsonUtils.getStringOrEmpty(jsonObject, "senderNick");
                // The chat title prefers senderNick and falls back to conversationTitle when
                // StringUtils.v holds for the nickname.
                String chatTitle = StringUtils.v(senderNick) ? JsonUtils.getStringOrEmpty(jsonObject, "conversationTitle") : senderNick;
                String senderAvatar = JsonUtils.getStringOrEmpty(jsonObject, "senderAvatar");
                ImConversationIds ids = ImConversationIds.INSTANCE;
                // System sessions get createSystemNotifyPendingIntent. Other conversations get a
                // chat intent wrapped by createMainPendingIntent, with a group id only for type 1
                // and a title only when StringUtils.v does not hold for it; both use the
                // notification id.
                if (ids.matchesSystemSession(conversationId, conversationType, 0)) {
                    pendingIntent = IntentFactory.createSystemNotifyPendingIntent(applicationContext, hashCode);
                } else {
                    pendingIntent = IntentFactory.createMainPendingIntent(applicationContext, msgScope,
                            IntentFactory.createChatIntent(applicationContext, conversationId, conversationType, msgScope, chatTitle, senderAvatar,
                                    conversationType == 1 ? ids.resolveGroupId(conversationId) : null, !StringUtils.v(chatTitle) ? chatTitle : null), hashCode);
                }
            } else {
                pendingIntent = null;
            }
        } else {
            pendingIntent = null;
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        Object result;
        try {
            // Building and posting are wrapped so that any throwable becomes a Result failure,
            // which is only logged with the msgId and its message and never rethrown.
            NotificationManagerCompat.from(applicationContext).notify(hashCode, builder.build());
            Logger2.logQuietly("ChatPush", ProcessNameResolver.buildLogPrefix(applicationContext, "posted id=" + hashCode + " title=" + title + " msgId=" + msgId));
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultUtils.e(th);
        }
        Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (failure != null) {
            String message = failure.getMessage();
            String failureText = "post failed msgId=" + msgId + ": " + (message == null ? "" : message);
            Intrinsics.checkNotNullParameter(failureText, "message");
            Logger2.logQuietly("ChatPush", failureText);
        }
    }

    public static final void handleNotificationMessage(Context context, NotificationMessage notificationMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationMessage, "message");
        String extractPayload = JsonUtils.extractPayload(notificationMessage.notificationExtras);
        // A payload claimed by CallPushHandler stops here, so no chat notification is posted for
        // it.
        if (CallPushHandler.handleCallPush(context, extractPayload)) {
            return;
        }
        JsonObject parseJsonObjectOrNull = extractPayload != null ? JsonUtils.parseJsonObjectOrNull(extractPayload) : null;
        String rawTitle = notificationMessage.notificationTitle;
        String title = rawTitle != null ? StringUtils.U(rawTitle).toString() : null;
        String empty = "";
        if (title == null) {
            title = empty;
        }
        // The title falls back to the payload's senderNick and the content to its preview; without
        // a payload, both end up as empty strings.
        if (StringUtils.v(title)) {
            title = parseJsonObjectOrNull != null ? JsonUtils.getStringOrEmpty(parseJsonObjectOrNull, "senderNick") : null;
            if (title == null) {
                title = empty;
            }
        }
        String rawContent = notificationMessage.notificationContent;
        String content = rawContent != null ? StringUtils.U(rawContent).toString() : null;
        if (content == null) {
            content = empty;
        }
        if (StringUtils.v(content)) {
            String preview = parseJsonObjectOrNull != null ? JsonUtils.getStringOrEmpty(parseJsonObjectOrNull, "preview") : null;
            content = preview == null ? empty : preview;
        }
        // A missing msgId becomes an empty string, which postNotification hashes when there is no
        // conversation key.
        String msgId = notificationMessage.msgId;
        postNotification(context, parseJsonObjectOrNull, title, content, msgId != null ? msgId : empty);
    }
}
