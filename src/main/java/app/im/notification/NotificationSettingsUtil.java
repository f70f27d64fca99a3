/*
 * Handles the system notification permission: it reports whether the app may post notifications,
 * opens the system settings screen for them, and gates an action on them.
 * runIfNotificationsEnabled ties the other two together. It runs the action at once when the
 * privacy policy is not accepted, when the permission flow is off, or when notifications are
 * already enabled; otherwise it goes through MediaPermissionHelper's request first.
 */
package app.im.notification;

import app.location2.MediaPermissionHelper;
import app.location2.TrackingPage;

import app.util3.PrivacyConsentUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import androidx.core.app.NotificationManagerCompat;


/**
 * System notification settings helpers for IM flows.
 */
public abstract class NotificationSettingsUtil {

    public static boolean initMarker;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean areNotificationsEnabled(final Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Reports the app-wide switch from NotificationManagerCompat, not the state of any single
        // channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(final Activity context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        final Intent intent = new Intent();
        // The activity's own task is not reused, because the settings screen is started with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android O the app's own notification settings screen is opened with the package
        // extra; older versions fall back to the app details screen, which uses a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        }
        else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", (String)context.getPackageName(), (String)null));
        }
        Object result;
        try {
            // A start failure is caught and wrapped in a failure result rather than thrown to the
            // caller.
            context.startActivity(intent);
            result = kotlin.Unit.INSTANCE;
        }
        catch (Throwable t) {
            result = kotlin.ResultKt.createFailure(t);
        }
        final Throwable failure = tb.g_2.a(result);
        // If the first screen cannot be opened, the app details screen is tried. A second failure
        // is passed to ResultKt.createFailure and not rethrown.
        if (failure != null) {
            final String message = failure.getMessage();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("openNotificationSettings failed: ".concat(message == null ? "" : message), "message");
            // Fall back to the app details screen.
            try {
                final Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", (String)context.getPackageName(), (String)null));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
            catch (Throwable t2) {
                kotlin.ResultKt.createFailure(t2);
            }
        }
    }

    public static void runIfNotificationsEnabled(final kotlin.jvm.functions.Function0 action, final FragmentActivity context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "activity");
        // Before the privacy policy is accepted, no permission prompt is shown and the action
        // simply runs.
        if (!PrivacyConsentUtil.isPolicyAccepted()) {
            action.invoke();
            return;
        }
        // With the permission flow turned off, the action runs without any check.
        if (!MediaPermissionHelper.isPermissionFlowEnabled()) {
            action.invoke();
            return;
        }
        if (areNotificationsEnabled(context)) {
            action.invoke();
        }
        else {
            // The action is also passed as the last argument to requestPermissionIfNeeded; what
            // that call does with it is decided there.
            MediaPermissionHelper.requestPermissionIfNeeded(context, TrackingPage.NOTIFICATION, () -> {
                // Once the request finishes, notifications are checked again and the settings
                // screen is opened if they are still off. The action runs either way.
                if (!areNotificationsEnabled(context)) openNotificationSettings(context);
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }, action);
        }
    }
}
