/*
 * Posts one Android notification per IM conversation key, skipping repeated and out-of-order
 * messages, and clears those notifications together with any JPush ids tracked for the same
 * conversation. showMessageNotification works on one key at a time under a per-key lock. It
 * compares the event with the last state stored for that key, gives it an ordering token and calls
 * postNotification, which builds the notification and hands it to the main thread.
 * cancelNotification and clearNotifications reverse this: they drop the stored state, cancel the
 * computed notification id and clear each tracked JPush id. All state lives in static concurrent
 * maps shared across threads.
 */
package app.im.notification;

import app.location2.AppHelper;
import app.location2.Logger2;
import app.location2.SoundMode;

import app.util3.IntentFactory;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.ixrivel.service.im.api.ImMessageNotificationEvent;
import com.ixrivel.service.im.protocol.ImConversationIds;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Posts IM message notifications with merge-by-conversation behavior.
 *
 * Keys and notification ids combine the msgScope with the conversation id.
 */
public abstract class MessageNotifier {
    // Last posted event and token per conversation key.
    public static final ConcurrentHashMap<String, ActiveNotificationState> lastNotifications = new ConcurrentHashMap<>();
    // JPush notification ids tracked per conversation key.
    public static final ConcurrentHashMap notificationIds = new ConcurrentHashMap();
    // Lock objects per conversation key.
    public static final ConcurrentHashMap<String, Object> conversationLocks = new ConcurrentHashMap<>();
    /**
     * Global fallback source of tokens for events without a positive seq; it is shared by every
     * conversation, so its values only rise.
     */
    public static final AtomicLong sequenceCounter = new AtomicLong(0L);
    /**
     * Every built notification is posted through this main-looper handler, so the post itself runs
     * later on the main thread, after the caller has released its per-key lock.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Scope and id joined by a colon, e.g. scope 1 and id "abc" give "1:abc" once the id has
     * passed through StringsKt.trim. Used for all three maps.
     */
    public static String conversationKey(final int type, final String id) {
        return type + ":" + StringsKt.trim(id).toString();
    }

    /**
     * Maps scope and id into the range 92000 to 124767 using 15 bits of the XOR. For example,
     * scope 1 and id "abc" (hashCode 96354) give 96355, masked to 30819, so the id is 122819.
     * Different conversations can land on the same id.
     */
    public static int notificationId(final int type, final String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "conversationId");
        return 92000 + ((type ^ id.hashCode()) & 0x7fff);
    }

    public static void trackNotificationId(final int type, final int id, final String conversationId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // Zero and negative ids are ignored, so callers may pass an unset push id without checking
        // it.
        if (id <= 0) {
            return;
        }
        final ConcurrentHashMap map = MessageNotifier.notificationIds;
        final String conversationKey = conversationKey(type, conversationId);
        Set set;
        // putIfAbsent settles a race between two threads creating the set: the loser adopts the
        // winner's set, so no id is lost.
        if ((set = (Set) map.get(conversationKey)) == null) {
            set = ConcurrentHashMap.newKeySet();
            final Object putIfAbsent = map.putIfAbsent(conversationKey, set);
            if (putIfAbsent != null) {
                set = (Set)putIfAbsent;
            }
        }
        set.add(Integer.valueOf(id));
    }

    /**
     * The token argument (here ephemeralNotification) also becomes part of the group key.
     * dedupeSlot is passed on to NotificationPostTask unchanged.
     */
    public static void postNotification(
        final Context context,
        final ImMessageNotificationEvent event,
        final boolean userFacingTitle,
        final boolean ephemeralBanner,
        final long ephemeralNotification,
        final boolean dedupeSlot
    ) {
        final kotlin.Pair content;
        // When userFacingTitle is true, two fixed resource strings replace both the conversation
        // title and the message preview.
        if (userFacingTitle) {
            final String maskedTitle = context.getString(2131952914);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(maskedTitle, "getString(...)");
            final String maskedBody = context.getString(2131952913);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(maskedBody, "getString(...)");
            content = new kotlin.Pair(maskedTitle, maskedBody);
        }
        else {
            String conversationTitle;
            // A blank conversation title is replaced by a resource string, while the preview is
            // still shown.
            if (kotlin.text.StringsKt.isBlank(conversationTitle = event.getConversationTitle())) {
                conversationTitle = context.getString(2131952464);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(conversationTitle, "getString(...)");
            }
            content = new kotlin.Pair(conversationTitle, event.getPreview());
        }
        final String title = (String) content.getFirst();
        final String body = (String) content.getSecond();
        final long timestamp = event.getMessageTimeMillis();
        Long messageTime = timestamp;
        // A message time of zero or less is treated as missing, and the current clock is shown
        // instead.
        if (timestamp <= 0L) {
            messageTime = null;
        }
        final long when = (messageTime != null) ? messageTime.longValue() : System.currentTimeMillis();
        // The channel id comes from AppHelper.getMessageSoundKey, so the channel follows the
        // message sound setting.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AppHelper.getMessageSoundKey(context));
        final int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setWhen(when);
        builder.setShowWhen(true);
        // The group is the conversation key plus the token, for example "1:abc:42", so each posted
        // token forms its own group.
        builder.setGroup(conversationKey(event.getMsgScope(), event.getConversationId()) + ":" + ephemeralNotification);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(false);
        PendingIntent pendingIntent;
        // System sessions open the system notification screen. All other conversations open the
        // chat through the main pending intent, and both receive the same notification id.
        if (ImConversationIds.INSTANCE.matchesSystemSession(event.getConversationId(), event.getConversationType(), event.getLastMessageType())) {
            pendingIntent = IntentFactory.createSystemNotifyPendingIntent(context, notificationId(event.getMsgScope(), event.getConversationId()));
        }
        else {
            // When the title is blank, the chat name falls back to the sender's display name and
            // the last argument is null. A group id is resolved only for conversation type 1.
            final Intent chatIntent = IntentFactory.createChatIntent(context, event.getConversationId(), event.getConversationType(), event.getMsgScope(), kotlin.text.StringsKt.isBlank(event.getConversationTitle()) ? event.getSenderDisplayName() : event.getConversationTitle(), event.getPeerAvatar(), (event.getConversationType() == 1) ? ImConversationIds.INSTANCE.resolveGroupId(event.getConversationId()) : null, !kotlin.text.StringsKt.isBlank(event.getConversationTitle()) ? event.getConversationTitle() : null);
            pendingIntent = IntentFactory.createMainPendingIntent(context, event.getMsgScope(), chatIntent, notificationId(event.getMsgScope(), event.getConversationId()));
        }
        builder.setContentIntent(pendingIntent);
        int j;
        // NotificationCompat priority 0 is PRIORITY_DEFAULT and 1 is PRIORITY_HIGH, so ephemeral
        // banners are posted at the lower priority.
        if (ephemeralBanner) {
            j = 0;
        }
        else {
            j = 1;
        }
        builder.setPriority(j);
        builder.setCategory("msg");
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        builder.setStyle(bigTextStyle);
        // Ephemeral banners and the SILENT sound mode both post without sound or vibration.
        if (ephemeralBanner || AppHelper.getMessageSoundMode() == SoundMode.SILENT) {
            builder.setSilent(true);
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            final Uri customSoundUri = AppHelper.getCustomSoundUri(context);
            if (customSoundUri != null) {
                builder.setSound(customSoundUri);
            }
            // 6 is DEFAULT_VIBRATE plus DEFAULT_LIGHTS. DEFAULT_SOUND is left out so that it does
            // not override the custom sound set above.
            builder.setDefaults(6);
        }
        MessageNotifier.mainHandler.post(new NotificationPostTask(context, dedupeSlot, notificationId(event.getMsgScope(), event.getConversationId()), builder.build(), event, ephemeralNotification));
    }

    public static void showMessageNotification(final Context context, final ImMessageNotificationEvent event, final boolean userFacingTitle, final boolean ephemeralBanner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Without system permission to notify, nothing is recorded, so a later message is not
        // treated as a duplicate or a stale one.
        if (!NotificationSettingsUtil.areNotificationsEnabled(context)) {
            Logger2.logQuietly("ImMessageNotification", "skip notify: permission disabled conversation=" + event.getConversationId());
            return;
        }
        AppHelper.createNotificationChannel(context);
        final String key = conversationKey(event.getMsgScope(), event.getConversationId());
        final ConcurrentHashMap lastNotifications = MessageNotifier.lastNotifications;
        final ConcurrentHashMap conversationLocks = MessageNotifier.conversationLocks;
        Object lock;
        // Lock objects are created once per key with putIfAbsent, so racing threads end up
        // synchronizing on the same object.
        if ((lock = conversationLocks.get(key)) == null) {
            lock = new Object();
            final Object existingLock = conversationLocks.putIfAbsent(key, lock);
            if (existingLock != null) {
                lock = existingLock;
            }
        }
        synchronized (lock) {
            final ActiveNotificationState activeNotificationState = (ActiveNotificationState)lastNotifications.get(key);
            int duplicate;
            // A blank serverMsgId never counts as a duplicate. Otherwise only the last stored
            // event for this key is compared, not any earlier one.
            if (!kotlin.text.StringsKt.isBlank(event.getServerMsgId())) {
                final String serverMsgId = event.getServerMsgId();
                String previousServerMsgId;
                final ImMessageNotificationEvent previousEvent;
                if (activeNotificationState != null && (previousEvent = activeNotificationState.event) != null) {
                    previousServerMsgId = previousEvent.getServerMsgId();
                }
                else {
                    previousServerMsgId = null;
                }
                duplicate = (kotlin.jvm.internal.Intrinsics.areEqual(serverMsgId, previousServerMsgId) ? 1 : 0);
            }
            else {
                duplicate = 0;
            }
            if (duplicate != 0) {
                final StringBuilder sb = new StringBuilder();
                sb.append("skip duplicate serverMsgId=");
                sb.append(event.getServerMsgId());
                Logger2.logQuietly("ImMessageNotification", sb.toString());
                return;
            }
            long token;
            // A positive seq is used as the token as given. Otherwise the token is the larger of
            // the next global counter value and the previous token plus one; for example, with a
            // previous token of 10 and the counter at 3, incrementAndGet gives 4 and the token is
            // 11.
            if (event.getSeq() > 0L) {
                token = event.getSeq();
            }
            else {
                final AtomicLong sequenceCounter = MessageNotifier.sequenceCounter;
                long nextToken;
                if (activeNotificationState != null) {
                    nextToken = activeNotificationState.msgToken + 1L;
                }
                else {
                    nextToken = 1L;
                }
                token = Math.max(sequenceCounter.incrementAndGet(), nextToken);
            }
            if (activeNotificationState != null) {
                final long floor = activeNotificationState.msgToken;
                // Only seq-based tokens can fail here, because the fallback is always above the
                // floor. A seq of 5 arriving after a token of 7 is skipped.
                if (token <= floor) {
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("skip stale token=");
                    sb2.append(token);
                    sb2.append(" prev=");
                    sb2.append(floor);
                    sb2.append(" conv=");
                    sb2.append(event.getConversationId());
                    Logger2.logQuietly("ImMessageNotification", sb2.toString());
                    return;
                }
            }
            // State is stored before posting, so a second event that takes the lock before the
            // main thread runs the post is still checked against this one.
            lastNotifications.put(key, new ActiveNotificationState(event, token));
            // dedupeSlot is true exactly when this key already had a stored state.
            postNotification(context, event, userFacingTitle, ephemeralBanner, token, activeNotificationState != null);
        }
    }

    public static void cancelNotification(final int msgScope, final String conversationId, final Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // Removing the state means the next message for this key is neither checked against a
        // floor nor flagged as a repeat.
        MessageNotifier.lastNotifications.remove(conversationKey(msgScope, conversationId));
        // Cancels the untagged notification at the computed id, which is the id postNotification
        // hands to the post task.
        NotificationManagerCompat.from(context).cancel((String)null, notificationId(msgScope, conversationId));
        // The tracked set is removed before it is cleared, so each JPush id is cleared at most
        // once per tracking.
        final Set set = (Set) MessageNotifier.notificationIds.remove(conversationKey(msgScope, conversationId));
        if (set != null) {
            final Context applicationContext = context.getApplicationContext();
            final Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                final int intValue = ((Number)iterator.next()).intValue();
                // A failure on one JPush id is passed to ResultKt.createFailure and does not stop the remaining
                // ids from being cleared.
                try {
                    JPushInterface.clearNotificationById(applicationContext, intValue);
                }
                catch (Throwable t) {
                    kotlin.ResultKt.createFailure(t);
                }
            }
        }
    }

    /**
     * A null or empty id (after StringsKt.trim) clears only pushNotificationId, if it is positive.
     */
    public static void clearNotifications(final Context context, final String rawConversationId, final Integer msgScope, final int pushNotificationId) {
        final Context applicationContext = context.getApplicationContext();
        String trimmed;
        if (rawConversationId != null) {
            trimmed = StringsKt.trim(rawConversationId).toString();
        }
        else {
            trimmed = null;
        }
        String conversationId;
        if ((conversationId = trimmed) == null) {
            conversationId = "";
        }
        // Scopes are given in the key map as scope and id, so each listed scope is cleared under
        // its own key.
        if (conversationId.length() > 0) {
            // Without an explicit scope, both scopes 0 and 1 are cleared.
            final Iterator iterator = ((Iterable) ((msgScope != null) ? kotlin.collections.CollectionsKt.listOf(msgScope) : kotlin.collections.CollectionsKt.listOf(new Integer[] { 0, 1 }))).iterator();
            while (iterator.hasNext()) {
                final int intValue = ((Number)iterator.next()).intValue();
                // Tracking the push id before cancelling places it in the set that
                // cancelNotification removes and clears. With no scope and id 7, id 7 is tracked
                // and cleared under both "0:x" and "1:x".
                if (pushNotificationId > 0) {
                    trackNotificationId(intValue, pushNotificationId, conversationId);
                }
                Intrinsics.checkNotNull(applicationContext);
                cancelNotification(intValue, conversationId, applicationContext);
            }
            return;
        }
        if (pushNotificationId > 0) {
            // As in cancelNotification, a JPush failure here is passed to ResultKt.createFailure
            // and not rethrown.
            try {
                JPushInterface.clearNotificationById(applicationContext, pushNotificationId);
            }
            catch (Throwable t) {
                kotlin.ResultKt.createFailure(t);
            }
        }
    }
}
