/*
 * Decides with one static check whether an IM message event may raise a notification. An event
 * whose conversation is already in the foreground for its scope is refused. Events with scope 1
 * then follow the stored private space mode, and all other scopes follow a stored on/off flag that
 * defaults to enabled. Both settings are read from AppHelper.prefs, which must be initialized
 * before any call.
 */
package app.im.notification;

import app.location2.AppHelper;

import android.content.SharedPreferences;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode;
import com.ixrivel.service.im.api.ImMessageNotificationEvent;
import com.ixrivel.service.im.api.ImMessageNotificationForegroundGate;

/**
 * Centralizes IM notification gating for normal and private conversations.
 */
public abstract class MessageNotificationPolicy {

    public static boolean shouldNotify(final ImMessageNotificationEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        if (ImMessageNotificationForegroundGate.INSTANCE.isConversationForeground(event.getConversationId(), event.getMsgScope())) {
            return false;
        }
        // Scope 1 is the only scope with its own mode; any other value, including 0, takes the
        // general flag below.
        if (event.getMsgScope() == 1) {
            final PrivateSpaceMessageNotificationMode.Companion companion = PrivateSpaceMessageNotificationMode.Companion;
            final SharedPreferences prefs = AppHelper.prefs;
            if (prefs == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // The mode is stored as a long and narrowed to int before lookup, and a missing key
            // reads as 0. MASKED still allows the notification and only OFF refuses it; any other
            // mode throws NoWhenBranchMatchedException.
            switch (companion.fromValue((int)prefs.getLong("im_private_space_notification_mode", 0L))) {
                default: {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                case MASKED: {
                    return true;
                }
                case OFF: {
                    return false;
                }
            }
        }
        else {
            final SharedPreferences prefs2 = AppHelper.prefs;
            if (prefs2 != null) {
                // Without a stored value the result is true, so notifications are on by default.
                return prefs2.getBoolean("im_message_notification_enabled", true);
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }
}
